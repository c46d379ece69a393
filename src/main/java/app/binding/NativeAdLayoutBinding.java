/*
 * Binds the native ad layout R.layout.nav_layout, whose root is a NativeAdView. bind looks up six
 * child views by id (content text, icon, logo text, title, install text and MediaView) and builds
 * the binding only after all of them are found, so every field is non-null once it returns.
 * inflate is the usual entry point, while bind alone serves a tree inflated elsewhere. A missing
 * view stops the lookups at that view and throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.speedconnect.best.R;

public final class NativeAdLayoutBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final TextView adContentText;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final TextView adLogoText;

  @NonNull
  public final TextView adTitleText;

  @NonNull
  public final TextView installText;

  @NonNull
  public final MediaView mediaView;

  public NativeAdLayoutBinding(@NonNull NativeAdView rootView, @NonNull TextView adContentText,
      @NonNull ImageView adIcon, @NonNull TextView adLogoText, @NonNull TextView adTitleText,
      @NonNull TextView installText, @NonNull MediaView mediaView) {
    this.rootView = rootView;
    this.adContentText = adContentText;
    this.adIcon = adIcon;
    this.adLogoText = adLogoText;
    this.adTitleText = adTitleText;
    this.installText = installText;
    this.mediaView = mediaView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the ad view is neither attached nor given container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams; the addView below does the attaching and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.nav_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdLayoutBinding bind(@NonNull View rootView) {
    // Breaking out leaves id set to the first view that could not be found.
    int id;
    missingId: {
      // Lookups run in this fixed order, which decides which id the exception names when several
      // views are absent.
      id = R.id.ad_content;
      TextView adContent = ViewBindings.findChildViewById(rootView, id);
      if (adContent == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_lgo;
      TextView adLgo = ViewBindings.findChildViewById(rootView, id);
      if (adLgo == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.install_tv;
      TextView installTv = ViewBindings.findChildViewById(rootView, id);
      if (installTv == null) {
        break missingId;
      }

      id = R.id.media_view;
      // findChildViewById is generic and takes its type from the assignment, so a view of another
      // class under this id fails here with ClassCastException.
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // Casting the root to NativeAdView happens last, after all six lookups succeed.
      return new NativeAdLayoutBinding((NativeAdView) rootView, adContent, adIcon, adLgo, adTitle,
          installTv, mediaView);
    }
    // For example, if install_tv and media_view are both missing, the break happens at install_tv,
    // so that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
