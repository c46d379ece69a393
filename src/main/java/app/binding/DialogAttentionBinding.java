/*
 * Binds a dialog layout with a ConstraintLayout root and four required text views: one confirm
 * text and three numbered texts. bind searches for them in order, and the constructor runs only
 * when all four are found. Otherwise the id of the first missing one is reported in a
 * NullPointerException. The inflate overloads inflate the layout and funnel through bind.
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

public final class DialogAttentionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView confrimTv;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    public DialogAttentionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confrimTv, @NonNull TextView tv1,
            @NonNull TextView tv2, @NonNull TextView tv3) {
        this.rootView = rootView;
        this.confrimTv = confrimTv;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
    }

    @NonNull
    public static DialogAttentionBinding bind(@NonNull View view) {
        // id tracks each child in turn (confrim_tv, tv1, tv2, tv3), so the thrown message can name
        // the one that was not found.
        int id = R.id.confrim_tv;
        TextView confrimTv = ViewBindings.findChildViewById(view, id);
        if (confrimTv != null) {
            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(view, id);
            if (tv1 != null) {
                id = R.id.tv2;
                TextView tv2 = ViewBindings.findChildViewById(view, id);
                if (tv2 != null) {
                    id = R.id.tv3;
                    TextView tv3 = ViewBindings.findChildViewById(view, id);
                    if (tv3 != null) {
                        // The root cast fails with ClassCastException if the layout's top view is
                        // not a ConstraintLayout.
                        return new DialogAttentionBinding((ConstraintLayout) view, confrimTv, tv1, tv2, tv3);
                    }
                }
            }
        }
        // Reached after any null lookup. If tv2 is absent, the first two checks pass, id stays at
        // tv2, and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogAttentionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogAttentionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // attachToRoot stays false. With attachToParent true, the view is added by addView, which
        // needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.dialog_attention, viewGroup, false);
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
