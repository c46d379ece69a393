/*
 * Binds a small dialog layout holding two required text views under a ConstraintLayout root. bind
 * looks up confrim_tv, then tv1, and builds the binding only if both exist. The inflate overloads
 * inflate the layout and hand its root to bind.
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

public final class DialogFeedbackBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView confrimTv;

    @NonNull
    public final TextView tv1;

    public DialogFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confrimTv, @NonNull TextView tv1) {
        this.rootView = rootView;
        this.confrimTv = confrimTv;
        this.tv1 = tv1;
    }

    @NonNull
    public static DialogFeedbackBinding bind(@NonNull View view) {
        // id is overwritten before the second lookup, so the exception reports whichever search
        // came back null.
        int id = R.id.confrim_tv;
        TextView confrimTv = ViewBindings.findChildViewById(view, id);
        if (confrimTv != null) {
            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(view, id);
            if (tv1 != null) {
                // The root view must be a ConstraintLayout for this cast to succeed.
                return new DialogFeedbackBinding((ConstraintLayout) view, confrimTv, tv1);
            }
        }
        // With confrim_tv present but tv1 missing, id is tv1 at this point, and that is the name
        // reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogFeedbackBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogFeedbackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // The inflater never attaches the view; addView does it when attachToParent is true, so a
        // null viewGroup combined with true throws.
        View inflate = layoutInflater.inflate(R.layout.dialog_feedback, viewGroup, false);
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
