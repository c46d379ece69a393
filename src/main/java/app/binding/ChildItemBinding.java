package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import annotations.MaybeNull;
import annotations.NeverNull;
import bindingsupport.ChildViewFinder;
import bindingsupport.HasRootView;

import com.speedconnect.best.R;

public final class ChildItemBinding implements HasRootView {
  @NeverNull
  public final ConstraintLayout rootView;

  @NeverNull
  public final ConstraintLayout contentLayout;

  @NeverNull
  public final AppCompatTextView countryText;

  @NeverNull
  public final AppCompatTextView delayText;

  @NeverNull
  public final AppCompatImageView roundIcon;

  public ChildItemBinding(@NeverNull ConstraintLayout rootView, @NeverNull ConstraintLayout contentLayout,
      @NeverNull AppCompatTextView countryText, @NeverNull AppCompatTextView delayText,
      @NeverNull AppCompatImageView roundIcon) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.countryText = countryText;
    this.delayText = delayText;
    this.roundIcon = roundIcon;
  }

  @Override
  @NeverNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NeverNull
  public static ChildItemBinding inflate(@NeverNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NeverNull
  public static ChildItemBinding inflate(@NeverNull LayoutInflater inflater, @MaybeNull ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached. It is added by hand only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NeverNull
  public static ChildItemBinding bind(@NeverNull View rootView) {
    // Breaking out leaves id set to the first view that could not be found.
    int id;
    missingId: {
      // contentLayout and rootView end up as the same object. The cast here runs before any
      // lookup, so a non-ConstraintLayout root throws ClassCastException ahead of any missing-view
      // error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Lookups run in field order, and the first null one stops the rest.
      id = R.id.country_tv;
      AppCompatTextView countryText = ChildViewFinder.find(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.delay_tv;
      AppCompatTextView delayText = ChildViewFinder.find(rootView, id);
      if (delayText == null) {
        break missingId;
      }

      id = R.id.round_iv;
      AppCompatImageView roundIcon = ChildViewFinder.find(rootView, id);
      if (roundIcon == null) {
        break missingId;
      }

      return new ChildItemBinding((ConstraintLayout) rootView, contentLayout, countryText,
          delayText, roundIcon);
    }
    // The resource name makes the failure name the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
