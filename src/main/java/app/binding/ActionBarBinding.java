/*
 * Wraps the action-bar layout R.layout.include_action_bar. inflate builds the view tree and hands
 * it to bind, which finds the title text and the refresh and return icons by id and stores them in
 * final fields next to the root. Callers either inflate a new tree or call bind on a tree that
 * already exists. Either way bind returns only a complete binding, so every field is non-null, and
 * a missing child makes it throw instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.speedconnect.best.R;

public final class ActionBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionTitleText;

  @NonNull
  public final AppCompatImageView refreshIcon;

  @NonNull
  public final AppCompatImageView returnIcon;

  public ActionBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionTitleText,
      @NonNull AppCompatImageView refreshIcon, @NonNull AppCompatImageView returnIcon) {
    this.rootView = rootView;
    this.actionTitleText = actionTitleText;
    this.refreshIcon = refreshIcon;
    this.returnIcon = returnIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_* attributes from XML get no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attaching waits
    // for the addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.include_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    // Breaking out leaves id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.action_title_tv;
      TextView actionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (actionTitleText == null) {
        break missingId;
      }

      id = R.id.refresh_iv;
      AppCompatImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.return_iv;
      AppCompatImageView returnIcon = ViewBindings.findChildViewById(rootView, id);
      if (returnIcon == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type fails here
      // with ClassCastException rather than as a missing id.
      return new ActionBarBinding((ConstraintLayout) rootView, actionTitleText, refreshIcon,
          returnIcon);
    }
    // Lookups run title, refresh, return, so when several are absent the message names the first.
    // For example, if only return_iv is missing, its full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
