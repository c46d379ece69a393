/*
 * Binds the score bar layout R.layout.inlcude_score_bar. inflate builds the tree, and bind finds
 * the ScoreView and the text view tv1, pairing them with the root, which doubles as contentLayout.
 * bind returns only a complete binding; a missing view raises NullPointerException carrying that
 * view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.example.myapplication.ui.ScoreView;
import com.speedconnect.best.R;

public final class ScoreBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ScoreView scoreView;

  @NonNull
  public final TextView primaryText;

  public ScoreBarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull ScoreView scoreView, @NonNull TextView primaryText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.scoreView = scoreView;
    this.primaryText = primaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent nothing is attached and the root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.inlcude_score_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreBarBinding bind(@NonNull View rootView) {
    // Breaking out leaves id set to the first view that could not be found.
    int id;
    missingId: {
      // The root is cast first, so a root of another type throws ClassCastException before any
      // lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.score_view;
      ScoreView scoreView = ViewBindings.findChildViewById(rootView, id);
      if (scoreView == null) {
        break missingId;
      }

      // The view with id tv1 is what ends up in the primaryText field.
      id = R.id.tv1;
      TextView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      return new ScoreBarBinding((ConstraintLayout) rootView, contentLayout, scoreView, primary);
    }
    // With score_view present but tv1 missing, id is R.id.tv1 here, and the message ends in its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
