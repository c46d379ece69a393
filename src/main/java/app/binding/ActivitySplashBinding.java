/*
 * Binds the splash screen layout: two Lottie animation views and one further child, all required,
 * under a ConstraintLayout root. inflate produces the root, and bind searches for the three
 * children in order, throwing on the first one not found. A returned binding therefore always has
 * every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.speedconnect.best.R;

public final class ActivitySplashBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView lottieRepeat;

    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * Declared as plain View, so whatever widget carries text_view in the layout is accepted
     * without a narrower type.
     */
    @NonNull
    public final View textView;

    public ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView lottieRepeat,
            @NonNull LottieAnimationView lottieView, @NonNull View textView) {
        this.rootView = rootView;
        this.lottieRepeat = lottieRepeat;
        this.lottieView = lottieView;
        this.textView = textView;
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view) {
        // Searched in the order lottie_repeat, lottie_view, text_view, with id tracking the
        // current one for the error message.
        int id = R.id.lottie_repeat;
        LottieAnimationView lottieRepeat = ViewBindings.findChildViewById(view, id);
        if (lottieRepeat != null) {
            id = R.id.lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(view, id);
            if (lottieView != null) {
                id = R.id.text_view;
                View textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new ActivitySplashBinding((ConstraintLayout) view, lottieRepeat, lottieView, textView);
                }
            }
        }
        // Only reached when a lookup returned null; the message names the resource whose search
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // The inflater never attaches the view. addView attaches it when attachToParent is true,
        // which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_splash, viewGroup, false);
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
