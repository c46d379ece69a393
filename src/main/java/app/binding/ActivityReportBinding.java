/*
 * Binds the views of the report screen layout into typed, final fields so callers can reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands the root to
 * bind, which finds each required child by id in a fixed order and fails fast on the first one
 * absent. Two of the children are wrapped by nested binding types. Every field is set once in the
 * constructor, and getRoot returns the same ConstraintLayout that was passed to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.speedconnect.best.R;

public final class ActivityReportBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ActionBarBinding actionBar;

    @NonNull
    public final FrameLayout adLayout;

    @NonNull
    public final AppCompatImageView countryIv;

    @NonNull
    public final TextView countryTv;

    @NonNull
    public final AppCompatImageView reportIv;

    @NonNull
    public final ScoreBarBinding scoreBar;

    public ActivityReportBinding(@NonNull ConstraintLayout rootView, @NonNull ActionBarBinding actionBar,
            @NonNull FrameLayout adLayout, @NonNull AppCompatImageView countryIv,
            @NonNull TextView countryTv, @NonNull AppCompatImageView reportIv, @NonNull ScoreBarBinding scoreBar) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.adLayout = adLayout;
        this.countryIv = countryIv;
        this.countryTv = countryTv;
        this.reportIv = reportIv;
        this.scoreBar = scoreBar;
    }

    @NonNull
    public static ActivityReportBinding bind(@NonNull View view) {
        // id always holds the id of the lookup in progress, so when a lookup returns null and the
        // nesting falls through, the exception below names exactly that child.
        int id = R.id.action_bar;
        View actionBarView = ViewBindings.findChildViewById(view, id);
        if (actionBarView != null) {
            // The included action bar is wrapped in its own binding before the remaining children
            // are searched, so anything this call throws comes ahead of the later lookups.
            ActionBarBinding actionBar = ActionBarBinding.bind(actionBarView);
            id = R.id.ad_layout;
            FrameLayout adLayout = ViewBindings.findChildViewById(view, id);
            if (adLayout != null) {
                id = R.id.country_iv;
                AppCompatImageView countryIv = ViewBindings.findChildViewById(view, id);
                if (countryIv != null) {
                    id = R.id.country_tv;
                    TextView countryTv = ViewBindings.findChildViewById(view, id);
                    if (countryTv != null) {
                        id = R.id.report_iv;
                        AppCompatImageView reportIv = ViewBindings.findChildViewById(view, id);
                        if (reportIv != null) {
                            id = R.id.score_bar;
                            View scoreBarView = ViewBindings.findChildViewById(view, id);
                            if (scoreBarView != null) {
                                // The score bar is wrapped only after all six lookups succeed. The
                                // cast of view requires the layout root to be a ConstraintLayout;
                                // any other root type throws a ClassCastException instead of
                                // producing a binding.
                                return new ActivityReportBinding((ConstraintLayout) view, actionBar, adLayout, countryIv,
                                        countryTv, reportIv, ScoreBarBinding.bind(scoreBarView));
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, a layout without country_tv
        // stops at that check, and the message ends with the full resource name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout parameters. When
        // attaching is asked for, addView does it, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_report, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
