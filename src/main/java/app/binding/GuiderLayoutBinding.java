/*
 * Wraps R.layout.layout_guider, whose root is a LinearLayout; no child views are looked up by id,
 * so the binding holds only the root. inflate creates the tree and bind wraps it, and a root of
 * any other type fails with ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.speedconnect.best.R;

public final class GuiderLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public GuiderLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuiderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuiderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuiderLayoutBinding bind(@NonNull View rootView) {
    // A null root is rejected before the cast, with a NullPointerException whose message is just
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GuiderLayoutBinding((LinearLayout) rootView);
  }
}
