/*
 * Binds the list-item layout R.layout.item_child. inflate builds the tree and passes it to bind,
 * which looks up the country text, delay text and round icon by id and keeps them in final fields.
 * The root itself serves as contentLayout, so rootView and contentLayout are the same object. bind
 * either returns a complete binding or throws, naming the first required view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.speedconnect.best.R;

public final class ChildItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView countryText;

  @NonNull
  public final AppCompatTextView delayText;

  @NonNull
  public final AppCompatImageView roundIcon;

  public ChildItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView countryText, @NonNull AppCompatTextView delayText,
      @NonNull AppCompatImageView roundIcon) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.countryText = countryText;
    this.delayText = delayText;
    this.roundIcon = roundIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the item is neither attached nor given container LayoutParams, so whoever
    // adds it must size it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildItemBinding bind(@NonNull View rootView) {
    // Breaking out leaves id set to the first view that could not be found.
    int id;
    missingId: {
      // The root doubles as the content layout, so this cast runs before any lookup. A root of
      // another type throws ClassCastException even when every child exists.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.country_tv;
      AppCompatTextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.delay_tv;
      AppCompatTextView delayText = ViewBindings.findChildViewById(rootView, id);
      if (delayText == null) {
        break missingId;
      }

      id = R.id.round_iv;
      AppCompatImageView roundIcon = ViewBindings.findChildViewById(rootView, id);
      if (roundIcon == null) {
        break missingId;
      }

      // The rootView and contentLayout passed here are the same view.
      return new ChildItemBinding((ConstraintLayout) rootView, contentLayout, countryText,
          delayText, roundIcon);
    }
    // id holds the last value assigned before the break: country_tv, delay_tv or round_iv,
    // following lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
