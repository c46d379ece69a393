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

/**
 * Typed references to the views of R.layout.activity_setting, including the included action bar.
 * All nine fields are required, so none can be null after bind.
 */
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

    public ActivitySettingBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ActionBarBinding actionBarBinding,
            @NonNull TextView textView, @NonNull AppCompatImageView appCompatImageView, @NonNull TextView textView2,
            @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6) {
        this.rootView = constraintLayout;
        this.actionBar = actionBarBinding;
        this.feedbackUsTv = textView;
        this.logo = appCompatImageView;
        this.privacyTv = textView2;
        this.rateUsTv = textView3;
        this.shareUsTv = textView4;
        this.tv1 = textView5;
        this.vesionTv = textView6;
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        // Lookups run in a fixed order and stop at the first null. Because id tracks the current
        // lookup, the message always names the view that was actually missing.
        int id = R.id.action_bar;
        View actionBarView = ViewBindings.findChildViewById(view, id);
        if (actionBarView != null) {
            // The included action bar is bound before the other views are checked. A failure
            // inside ActionBarBinding.bind therefore surfaces before any missing text view here.
            ActionBarBinding bind = ActionBarBinding.bind(actionBarView);
            id = R.id.feedback_us_tv;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.logo;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView != null) {
                    id = R.id.privacy_tv;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.rate_us_tv;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = R.id.share_us_tv;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView4 != null) {
                                id = R.id.tv1;
                                // tv1 is also used as an ID in dialog_attention and
                                // dialog_feedback. Each binding searches only its own root, so the
                                // shared name does not clash.
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView5 != null) {
                                    id = R.id.vesion_tv;
                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView6 != null) {
                                        // The root is cast to ConstraintLayout. Binding any other
                                        // root type throws ClassCastException instead of the
                                        // missing-view exception.
                                        return new ActivitySettingBinding((ConstraintLayout) view, bind, textView, appCompatImageView,
                                                textView2, textView3, textView4, textView5, textView6);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only after a null lookup, and id holds the resource ID of that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // attachToRoot is false here, so the parent only contributes layout params. The view is
        // attached explicitly below when requested.
        View inflate = layoutInflater.inflate(R.layout.activity_setting, viewGroup, false);
        // attachToParent true with a null viewGroup throws at addView.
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
