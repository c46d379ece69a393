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

/**
 * Holds typed references to the views of R.layout.activity_report, so callers need no repeated
 * findViewById lookups. Every field is non-null once bind returns.
 */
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

    public ActivityReportBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ActionBarBinding actionBarBinding,
            @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView appCompatImageView,
            @NonNull TextView textView, @NonNull AppCompatImageView appCompatImageView2, @NonNull ScoreBarBinding scoreBarBinding) {
        this.rootView = constraintLayout;
        this.actionBar = actionBarBinding;
        this.adLayout = frameLayout;
        this.countryIv = appCompatImageView;
        this.countryTv = textView;
        this.reportIv = appCompatImageView2;
        this.scoreBar = scoreBarBinding;
    }

    @NonNull
    public static ActivityReportBinding bind(@NonNull View view) {
        // id is overwritten before each lookup. If any lookup fails, the exception below then
        // names the first missing view rather than the last one tried.
        int id = R.id.action_bar;
        View actionBarView = ViewBindings.findChildViewById(view, id);
        if (actionBarView != null) {
            // The action bar is an included layout with its own binding, and its bind can throw on
            // its own for views missing inside it.
            ActionBarBinding bind = ActionBarBinding.bind(actionBarView);
            id = R.id.ad_layout;
            // A view that has this ID but is not a FrameLayout fails here with ClassCastException,
            // not with the missing-view exception.
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout != null) {
                id = R.id.country_iv;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView != null) {
                    id = R.id.country_tv;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.report_iv;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (appCompatImageView2 != null) {
                            id = R.id.score_bar;
                            View scoreBarView = ViewBindings.findChildViewById(view, id);
                            if (scoreBarView != null) {
                                // The root itself is cast to ConstraintLayout, so passing a root
                                // of any other type throws ClassCastException.
                                return new ActivityReportBinding((ConstraintLayout) view, bind, frameLayout, appCompatImageView,
                                        textView, appCompatImageView2, ScoreBarBinding.bind(scoreBarView));
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. At that point id still holds that view's
        // resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params.
        // Adding the view is left to the attachToParent flag.
        View inflate = layoutInflater.inflate(R.layout.activity_report, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null or addView throws.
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
