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

public final class RootItemBinding implements HasRootView {
  @NeverNull
  public final ConstraintLayout rootView;

  @NeverNull
  public final AppCompatImageView arrowIcon;

  @NeverNull
  public final AppCompatTextView countryText;

  @NeverNull
  public final AppCompatTextView delayText;

  @NeverNull
  public final ConstraintLayout contentLayout;

  @NeverNull
  public final AppCompatImageView rootServerIcon;

  @NeverNull
  public final AppCompatImageView roundIcon;

  public RootItemBinding(@NeverNull ConstraintLayout rootView, @NeverNull AppCompatImageView arrowIcon,
      @NeverNull AppCompatTextView countryText, @NeverNull AppCompatTextView delayText,
      @NeverNull ConstraintLayout contentLayout, @NeverNull AppCompatImageView rootServerIcon,
      @NeverNull AppCompatImageView roundIcon) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.countryText = countryText;
    this.delayText = delayText;
    this.contentLayout = contentLayout;
    this.rootServerIcon = rootServerIcon;
    this.roundIcon = roundIcon;
  }

  @Override
  @NeverNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NeverNull
  public static RootItemBinding inflate(@NeverNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NeverNull
  public static RootItemBinding inflate(@NeverNull LayoutInflater inflater, @MaybeNull ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached. Adding it is done here only when attachToParent is true,
    // and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NeverNull
  public static RootItemBinding bind(@NeverNull View rootView) {
    // Breaking out leaves id set to the first view that could not be found.
    int id;
    missingId: {
      // Lookups run in field order. Reordering them changes which id is reported when several
      // views are absent.
      id = R.id.arrow_iv;
      AppCompatImageView arrowIcon = ChildViewFinder.find(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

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

      // contentLayout is the root itself, cast only after three lookups succeed. A root of the
      // wrong type therefore throws ClassCastException only when arrow, country and delay views
      // all exist. Otherwise the missing-view error comes first.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.root_server_iv;
      AppCompatImageView rootServerIcon = ChildViewFinder.find(rootView, id);
      if (rootServerIcon == null) {
        break missingId;
      }

      id = R.id.round_iv;
      AppCompatImageView roundIcon = ChildViewFinder.find(rootView, id);
      if (roundIcon == null) {
        break missingId;
      }

      return new RootItemBinding((ConstraintLayout) rootView, arrowIcon, countryText, delayText,
          contentLayout, rootServerIcon, roundIcon);
    }
    // The resource name of the first absent view goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
