/*
 * Binds a layout whose FrameLayout root holds one required text view. bind returns a binding when
 * text_view is found under the root, and otherwise throws a NullPointerException naming that id.
 * Both inflate overloads inflate the layout and go through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.speedconnect.best.R;

public final class FragmentTerms1Binding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView textView;

    public FragmentTerms1Binding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public static FragmentTerms1Binding bind(@NonNull View view) {
        // With only one lookup there is no id variable; the same constant is used again in the
        // error message.
        TextView textView = ViewBindings.findChildViewById(view, R.id.text_view);
        if (textView != null) {
            // The root must be a FrameLayout, unlike the ConstraintLayout roots of the other
            // bindings.
            return new FragmentTerms1Binding((FrameLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text_view)));
    }

    @NonNull
    public static FragmentTerms1Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentTerms1Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // attachToRoot is always false. addView attaches the view only when asked, and needs a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_terms1, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
