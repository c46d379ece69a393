package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import annotations.MaybeNull;
import annotations.NeverNull;
import bindingsupport.ChildViewFinder;
import bindingsupport.HasRootView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.speedconnect.best.R;

public final class NativeAdLayoutBinding implements HasRootView {
  @NeverNull
  public final NativeAdView rootView;

  @NeverNull
  public final TextView adContentText;

  @NeverNull
  public final ImageView adIcon;

  @NeverNull
  public final TextView adLogoText;

  @NeverNull
  public final TextView adTitleText;

  @NeverNull
  public final TextView installText;

  @NeverNull
  public final MediaView mediaView;

  public NativeAdLayoutBinding(@NeverNull NativeAdView rootView, @NeverNull TextView adContentText,
      @NeverNull ImageView adIcon, @NeverNull TextView adLogoText, @NeverNull TextView adTitleText,
      @NeverNull TextView installText, @NeverNull MediaView mediaView) {
    this.rootView = rootView;
    this.adContentText = adContentText;
    this.adIcon = adIcon;
    this.adLogoText = adLogoText;
    this.adTitleText = adTitleText;
    this.installText = installText;
    this.mediaView = mediaView;
  }

  @Override
  @NeverNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NeverNull
  public static NativeAdLayoutBinding inflate(@NeverNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NeverNull
  public static NativeAdLayoutBinding inflate(@NeverNull LayoutInflater inflater, @MaybeNull ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached, so the parent only supplies layout params. When
    // attachToParent is true it is added by hand, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NeverNull
  public static NativeAdLayoutBinding bind(@NeverNull View rootView) {
    // Breaking out leaves id set to the first view that could not be found.
    int id;
    // All six child views are required. A layout lacking any of them throws rather than yielding a
    // partly filled binding. The lookups run in field order, and the first absent one is reported.
    missingId: {
      id = R.id.ad_content;
      TextView adContent = ChildViewFinder.find(rootView, id);
      if (adContent == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = ChildViewFinder.find(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_lgo;
      TextView adLgo = ChildViewFinder.find(rootView, id);
      if (adLgo == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = ChildViewFinder.find(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.install_tv;
      TextView installTv = ChildViewFinder.find(rootView, id);
      if (installTv == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = ChildViewFinder.find(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed. A root that is not a NativeAdView
      // throws ClassCastException only when every child exists.
      return new NativeAdLayoutBinding((NativeAdView) rootView, adContent, adIcon, adLgo, adTitle,
          installTv, mediaView);
    }
    // The first absent view is named by its resource name, not its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
