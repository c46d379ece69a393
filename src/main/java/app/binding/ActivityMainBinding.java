/*
 * Gives typed access to the views of the activity_main layout, so callers reach them without
 * findViewById. inflate builds the layout without attaching it, adds it to the parent when asked,
 * then hands it to bind. bind looks up the ten child views by id, in field order, and throws a
 * NullPointerException naming the first id it cannot find. An instance is built only after every
 * lookup succeeds, so bind never returns a binding with a null field. getRoot returns the view
 * bind was given, as the ConstraintLayout it was cast to.
 */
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

    /**
     * The same view that bind received; getRoot returns it, and it is the one to pass to
     * setContentView or to add to a parent.
     */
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

    /**
     * Stores the views without checking them; only the path through bind ensures that each one was
     * found under its id.
     */
    public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adLayout,
            @NonNull AppCompatImageView btnBg, @NonNull LottieAnimationView connectAnim,
            @NonNull TextView connectHint, @NonNull TextView connectText, @NonNull AppCompatImageView flagImage,
            @NonNull TextView serverText, @NonNull AppCompatImageView settingBtn, @NonNull TextView statusText,
            @NonNull LinearLayout vpsListBtn) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.btnBg = btnBg;
        this.connectAnim = connectAnim;
        this.connectHint = connectHint;
        this.connectText = connectText;
        this.flagImage = flagImage;
        this.serverText = serverText;
        this.settingBtn = settingBtn;
        this.statusText = statusText;
        this.vpsListBtn = vpsListBtn;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // Lookups run in order and stop at the first null; id then names the missing view.
        int id = R.id.ad_layout;
        // findChildViewById searches the root's descendants, not the root itself. Its generic
        // result is cast to the declared type, so a view of another class under this id fails with
        // ClassCastException rather than a null.
        FrameLayout adLayout = ViewBindings.findChildViewById(view, id);
        if (adLayout != null) {
            id = R.id.btn_bg;
            AppCompatImageView btnBg = ViewBindings.findChildViewById(view, id);
            if (btnBg != null) {
                id = R.id.connect_anim;
                // LottieAnimationView comes from the Lottie library, so the layout must declare
                // that class under connect_anim for the cast to hold.
                LottieAnimationView connectAnim = ViewBindings.findChildViewById(view, id);
                if (connectAnim != null) {
                    id = R.id.connect_hint;
                    TextView connectHint = ViewBindings.findChildViewById(view, id);
                    if (connectHint != null) {
                        id = R.id.connect_text;
                        TextView connectText = ViewBindings.findChildViewById(view, id);
                        if (connectText != null) {
                            id = R.id.flag_image;
                            AppCompatImageView flagImage = ViewBindings.findChildViewById(view, id);
                            if (flagImage != null) {
                                id = R.id.server_text;
                                TextView serverText = ViewBindings.findChildViewById(view, id);
                                if (serverText != null) {
                                    id = R.id.setting_btn;
                                    AppCompatImageView settingBtn = ViewBindings.findChildViewById(view, id);
                                    if (settingBtn != null) {
                                        id = R.id.status_text;
                                        TextView statusText = ViewBindings.findChildViewById(view, id);
                                        if (statusText != null) {
                                            id = R.id.vps_list_btn;
                                            LinearLayout vpsListBtn = ViewBindings.findChildViewById(view, id);
                                            if (vpsListBtn != null) {
                                                // The root must be a ConstraintLayout or this cast throws.
                                                return new ActivityMainBinding((ConstraintLayout) view, adLayout,
                                                        btnBg, connectAnim, connectHint, connectText,
                                                        flagImage, serverText, settingBtn, statusText,
                                                        vpsListBtn);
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
        // Reached only when a lookup returned null. getResourceName gives the full
        // package:type/name form, so if statusText were the first one missing, the message would
        // end in id/status_text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the layout params written on the XML root are not applied, and nothing
        // is attached; the caller decides where the root goes.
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
        // bind runs after addView, so when a view is missing the exception is thrown with the
        // inflated layout already added to the parent.
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
