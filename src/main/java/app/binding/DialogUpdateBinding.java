/*
 * Binds a dialog layout with title, content, cancel and confirm text views under a
 * ConstraintLayout root. The inflate overloads inflate the layout and defer to bind, which finds
 * the four children in sequence and creates the binding only after the last one is found. A
 * missing child raises a NullPointerException naming its resource, so callers can read every field
 * without null checks.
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

public final class DialogUpdateBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView confrimTv;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView titleTv;

    public DialogUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv, @NonNull TextView confrimTv,
            @NonNull TextView contentTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.confrimTv = confrimTv;
        this.contentTv = contentTv;
        this.titleTv = titleTv;
    }

    @NonNull
    public static DialogUpdateBinding bind(@NonNull View view) {
        // Search order is cancel_tv, confrim_tv, content_tv, title_tv; id follows it, so the error
        // points at the failing child.
        int id = R.id.cancel_tv;
        TextView cancelTv = ViewBindings.findChildViewById(view, id);
        if (cancelTv != null) {
            id = R.id.confrim_tv;
            TextView confrimTv = ViewBindings.findChildViewById(view, id);
            if (confrimTv != null) {
                id = R.id.content_tv;
                TextView contentTv = ViewBindings.findChildViewById(view, id);
                if (contentTv != null) {
                    id = R.id.title_tv;
                    TextView titleTv = ViewBindings.findChildViewById(view, id);
                    if (titleTv != null) {
                        // The cast requires the layout's root to be a ConstraintLayout.
                        return new DialogUpdateBinding((ConstraintLayout) view, cancelTv, confrimTv, contentTv, titleTv);
                    }
                }
            }
        }
        // If content_tv is absent, the first two checks pass, id is content_tv, and that name
        // appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passing null as the parent means no layout parameters are resolved against a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // The view is not attached during inflation. addView attaches it when attachToParent is
        // true, and that call needs viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.dialog_update, viewGroup, false);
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
