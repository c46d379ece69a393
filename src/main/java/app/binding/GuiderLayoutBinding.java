package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import annotations.MaybeNull;
import annotations.NeverNull;
import bindingsupport.HasRootView;

import com.speedconnect.best.R;

public final class GuiderLayoutBinding implements HasRootView {
  @NeverNull
  public final LinearLayout rootView;

  public GuiderLayoutBinding(@NeverNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NeverNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NeverNull
  public static GuiderLayoutBinding inflate(@NeverNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NeverNull
  public static GuiderLayoutBinding inflate(@NeverNull LayoutInflater inflater, @MaybeNull ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added below only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_guider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NeverNull
  public static GuiderLayoutBinding bind(@NeverNull View rootView) {
    // A null cast would succeed silently, so this check keeps the root field non-null. The layout
    // has no required children to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new GuiderLayoutBinding((LinearLayout) rootView);
  }
}
