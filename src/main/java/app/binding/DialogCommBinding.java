/*
 * Binds a two-button dialog layout: cancel, confirm and title text views under a ConstraintLayout
 * root. inflate creates the views and passes the root to bind, which finds the three children in a
 * fixed order and throws on the first that is absent. A returned binding therefore never holds a
 * null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.speedconnect.best.R;

public final class DialogCommBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final TextView titleTv;

    public DialogCommBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv, @NonNull TextView confirmTv,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.confirmTv = confirmTv;
        this.titleTv = titleTv;
    }

    @NonNull
    public static DialogCommBinding bind(@NonNull View view) {
        // Checked in the order cancel_tv, confirm_tv, title_tv; id always names the one being
        // searched.
        int id = R.id.cancel_tv;
        TextView cancelTv = ViewBindings.findChildViewById(view, id);
        if (cancelTv != null) {
            id = R.id.confirm_tv;
            TextView confirmTv = ViewBindings.findChildViewById(view, id);
            if (confirmTv != null) {
                id = R.id.title_tv;
                TextView titleTv = ViewBindings.findChildViewById(view, id);
                if (titleTv != null) {
                    // Casting the root means this layout must have a ConstraintLayout at the top.
                    return new DialogCommBinding((ConstraintLayout) view, cancelTv, confirmTv, titleTv);
                }
            }
        }
        // Reached only after a null lookup. If title_tv were absent, the message would name
        // title_tv.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogCommBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogCommBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // Layout parameters come from viewGroup when one is given, but attaching is left to
        // addView below.
        View inflate = layoutInflater.inflate(R.layout.dialog_comm, viewGroup, false);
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
