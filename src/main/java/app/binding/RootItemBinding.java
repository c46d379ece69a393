/*
 * Binds the row layout R.layout.item_root. inflate builds the tree, and bind fetches the arrow,
 * country text, delay text, root-server icon and round icon by id and stores them in final fields
 * with the root. contentLayout is not looked up; it is the root itself cast to ConstraintLayout.
 * This layout uses the same country_tv, delay_tv and round_iv ids as ChildItemBinding's layout.
 * Each lookup searches only below the root it is given, so rows never pick up each other's views.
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

public final class RootItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatTextView countryText;

  @NonNull
  public final AppCompatTextView delayText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView rootServerIcon;

  @NonNull
  public final AppCompatImageView roundIcon;

  public RootItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView arrowIcon,
      @NonNull AppCompatTextView countryText, @NonNull AppCompatTextView delayText,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView rootServerIcon,
      @NonNull AppCompatImageView roundIcon) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.countryText = countryText;
    this.delayText = delayText;
    this.contentLayout = contentLayout;
    this.rootServerIcon = rootServerIcon;
    this.roundIcon = roundIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means nothing is attached and the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootItemBinding bind(@NonNull View rootView) {
    // Breaking out leaves id set to the first view that could not be found.
    int id;
    missingId: {
      // Lookup order is arrow, country, delay, root-server, round, and the exception names the
      // first one absent.
      id = R.id.arrow_iv;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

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

      // The cast sits between lookups. A root that is not a ConstraintLayout passes the first
      // three checks and fails here with ClassCastException, but a missing arrow_iv, country_tv or
      // delay_tv is reported first.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.root_server_iv;
      AppCompatImageView rootServerIcon = ViewBindings.findChildViewById(rootView, id);
      if (rootServerIcon == null) {
        break missingId;
      }

      id = R.id.round_iv;
      AppCompatImageView roundIcon = ViewBindings.findChildViewById(rootView, id);
      if (roundIcon == null) {
        break missingId;
      }

      // The rootView and contentLayout arguments are the same object.
      return new RootItemBinding((ConstraintLayout) rootView, arrowIcon, countryText, delayText,
          contentLayout, rootServerIcon, roundIcon);
    }
    // For example, with only root_server_iv absent, id still holds R.id.root_server_iv when the
    // break lands here, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
