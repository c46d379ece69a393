/*
 * Exposes the eight required children of the settings screen layout, plus its ConstraintLayout
 * root, as final fields. The inflate overloads create the layout and pass its root to bind. bind
 * looks up each child in a fixed order, wraps the included action bar in ActionBarBinding, and
 * constructs the binding only once every lookup has returned a view. The first missing child stops
 * the chain and raises an exception naming its resource, so a partly filled binding is never
 * returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.speedconnect.best.R;

public final class ActivitySettingBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ActionBarBinding actionBar;

    @NonNull
    public final TextView feedbackUsTv;

    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final TextView privacyTv;

    @NonNull
    public final TextView rateUsTv;

    @NonNull
    public final TextView shareUsTv;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView vesionTv;

    public ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull ActionBarBinding actionBar,
            @NonNull TextView feedbackUsTv, @NonNull AppCompatImageView logo, @NonNull TextView privacyTv,
            @NonNull TextView rateUsTv, @NonNull TextView shareUsTv, @NonNull TextView tv1, @NonNull TextView vesionTv) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.feedbackUsTv = feedbackUsTv;
        this.logo = logo;
        this.privacyTv = privacyTv;
        this.rateUsTv = rateUsTv;
        this.shareUsTv = shareUsTv;
        this.tv1 = tv1;
        this.vesionTv = vesionTv;
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        // The lookup order is action_bar, feedback_us_tv, logo, privacy_tv, rate_us_tv,
        // share_us_tv, tv1, vesion_tv. id is reassigned before each search, so it always names the
        // child currently being checked.
        int id = R.id.action_bar;
        View actionBarView = ViewBindings.findChildViewById(view, id);
        if (actionBarView != null) {
            // Only the action bar is wrapped in a nested binding; the other seven children are
            // stored as the views found.
            ActionBarBinding actionBar = ActionBarBinding.bind(actionBarView);
            id = R.id.feedback_us_tv;
            TextView feedbackUsTv = ViewBindings.findChildViewById(view, id);
            if (feedbackUsTv != null) {
                id = R.id.logo;
                AppCompatImageView logo = ViewBindings.findChildViewById(view, id);
                if (logo != null) {
                    id = R.id.privacy_tv;
                    TextView privacyTv = ViewBindings.findChildViewById(view, id);
                    if (privacyTv != null) {
                        id = R.id.rate_us_tv;
                        TextView rateUsTv = ViewBindings.findChildViewById(view, id);
                        if (rateUsTv != null) {
                            id = R.id.share_us_tv;
                            TextView shareUsTv = ViewBindings.findChildViewById(view, id);
                            if (shareUsTv != null) {
                                id = R.id.tv1;
                                TextView tv1 = ViewBindings.findChildViewById(view, id);
                                if (tv1 != null) {
                                    id = R.id.vesion_tv;
                                    TextView vesionTv = ViewBindings.findChildViewById(view, id);
                                    if (vesionTv != null) {
                                        // The cast assumes the inflated root is a
                                        // ConstraintLayout, so a layout whose root is another type
                                        // fails here with a ClassCastException rather than the
                                        // missing-view error.
                                        return new ActivitySettingBinding((ConstraintLayout) view, actionBar, feedbackUsTv, logo,
                                                privacyTv, rateUsTv, shareUsTv, tv1, vesionTv);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If, say, share_us_tv is absent, the five earlier checks pass, id is left at share_us_tv,
        // and the message carries that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, the root gets no parent-based layout parameters when it is inflated.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // Passing viewGroup while keeping attachToRoot false lets the parent build layout
        // parameters without adding the view. addView then attaches it only on request, and it
        // fails if viewGroup is null.
        View inflate = layoutInflater.inflate(R.layout.activity_setting, viewGroup, false);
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
