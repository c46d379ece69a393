package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import annotations.MaybeNull;
import annotations.NeverNull;
import bindingsupport.ChildViewFinder;
import bindingsupport.HasRootView;

import com.example.myapplication.ui.ScoreView;
import com.speedconnect.best.R;

public final class ScoreBarBinding implements HasRootView {
  @NeverNull
  public final ConstraintLayout rootView;

  @NeverNull
  public final ConstraintLayout contentLayout;

  @NeverNull
  public final ScoreView scoreView;

  @NeverNull
  public final TextView primaryText;

  public ScoreBarBinding(@NeverNull ConstraintLayout rootView, @NeverNull ConstraintLayout contentLayout,
      @NeverNull ScoreView scoreView, @NeverNull TextView primaryText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.scoreView = scoreView;
    this.primaryText = primaryText;
  }

  @Override
  @NeverNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NeverNull
  public static ScoreBarBinding inflate(@NeverNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NeverNull
  public static ScoreBarBinding inflate(@NeverNull LayoutInflater inflater, @MaybeNull ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached. When attachToParent is true it is then added, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.inlcude_score_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NeverNull
  public static ScoreBarBinding bind(@NeverNull View rootView) {
    // Breaking out leaves id set to the first view that could not be found.
    int id;
    missingId: {
      // contentLayout is the root itself, so both fields hold the same object. This cast runs
      // before any lookup, so a root of the wrong type fails before a missing view is reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The first null lookup decides which id the exception names.
      id = R.id.score_view;
      ScoreView scoreView = ChildViewFinder.find(rootView, id);
      if (scoreView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView primary = ChildViewFinder.find(rootView, id);
      if (primary == null) {
        break missingId;
      }

      return new ScoreBarBinding((ConstraintLayout) rootView, contentLayout, scoreView, primary);
    }
    // The message carries the resource name of the first absent view rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
