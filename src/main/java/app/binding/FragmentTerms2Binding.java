/*
 * Binds a second layout with the same shape: a FrameLayout root and one required text view.
 * inflate creates the layout from its own resource and passes the root to bind. bind wraps the
 * text view when it is present, and otherwise throws with the missing id's resource name.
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

public final class FragmentTerms2Binding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView textView;

    public FragmentTerms2Binding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public static FragmentTerms2Binding bind(@NonNull View view) {
        // A single lookup, so the id constant is repeated in the exception below instead of being
        // tracked.
        TextView textView = ViewBindings.findChildViewById(view, R.id.text_view);
        if (textView != null) {
            // Casting assumes the layout's top view is a FrameLayout; any other root type throws
            // ClassCastException.
            return new FragmentTerms2Binding((FrameLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text_view)));
    }

    @NonNull
    public static FragmentTerms2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentTerms2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // The parent, if any, only informs layout parameters here; addView performs the attach
        // when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_terms2, viewGroup, false);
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
