package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.speedconnect.best.R;

/**
 * Typed references to the views of R.layout.activity_main: the server row, the connect button
 * with its animation and texts, the settings icon and the ad container.
 */
public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adLayout;

    @NonNull
    public final AppCompatImageView btnBg;

    @NonNull
    public final LottieAnimationView connectAnim;

    @NonNull
    public final TextView connectHint;

    @NonNull
    public final TextView connectText;

    @NonNull
    public final AppCompatImageView flagImage;

    @NonNull
    public final TextView serverText;

    @NonNull
    public final AppCompatImageView settingBtn;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final LinearLayout vpsListBtn;

    public ActivityMainBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout,
            @NonNull AppCompatImageView appCompatImageView, @NonNull LottieAnimationView lottieAnimationView,
            @NonNull TextView textView, @NonNull TextView textView2, @NonNull AppCompatImageView appCompatImageView2,
            @NonNull TextView textView3, @NonNull AppCompatImageView appCompatImageView3, @NonNull TextView textView4,
            @NonNull LinearLayout linearLayout) {
        this.rootView = constraintLayout;
        this.adLayout = frameLayout;
        this.btnBg = appCompatImageView;
        this.connectAnim = lottieAnimationView;
        this.connectHint = textView;
        this.connectText = textView2;
        this.flagImage = appCompatImageView2;
        this.serverText = textView3;
        this.settingBtn = appCompatImageView3;
        this.statusText = textView4;
        this.vpsListBtn = linearLayout;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // Lookups run in order and stop at the first null; id then names the missing view.
        int id = R.id.ad_layout;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.btn_bg;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = R.id.connect_anim;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                if (lottieAnimationView != null) {
                    id = R.id.connect_hint;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.connect_text;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.id.flag_image;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (appCompatImageView2 != null) {
                                id = R.id.server_text;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    id = R.id.setting_btn;
                                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                    if (appCompatImageView3 != null) {
                                        id = R.id.status_text;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView4 != null) {
                                            id = R.id.vps_list_btn;
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (linearLayout != null) {
                                                // The root must be a ConstraintLayout or this cast throws.
                                                return new ActivityMainBinding((ConstraintLayout) view, frameLayout,
                                                        appCompatImageView, lottieAnimationView, textView, textView2,
                                                        appCompatImageView2, textView3, appCompatImageView3, textView4,
                                                        linearLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // The parent supplies only layout params. When attachToParent is true, viewGroup must be
        // non-null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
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
