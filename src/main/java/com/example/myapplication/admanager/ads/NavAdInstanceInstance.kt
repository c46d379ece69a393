/*
 * Loads an AdMob native ad and provides fillNative, which renders a loaded NativeAd into any
 * container. loadAd passes the NativeAd to onLoadedSuccess through the inherited adCallBack, and
 * forwards clicks, impressions and load failures to it. Of these ad types, only this one forwards
 * clicks. fillNative inflates nav_layout as a NativeAdView and fills the headline, body, icon,
 * call-to-action and media views. Every missing asset is hidden as INVISIBLE, so it keeps its
 * space in the layout. The native ad is attached only after all asset views are registered, and
 * the result then replaces whatever the container held before.
 */
package com.example.myapplication.admanager.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.myapplication.GradientApplicaion
import com.example.myapplication.admanager.base.BaseAdInstance
import com.example.myapplication.admanager.callback.AdInstanceCallBackDsl
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.speedconnect.best.R

class NavAdInstanceInstance : BaseAdInstance() {

    companion object {
        fun fillNative(context: Context, nativeAd: NativeAd, viewGroup: ViewGroup) {
            try {
                "fillNative: hash_code ${nativeAd.hashCode()}"
                // The layout is inflated with no parent, because it is added to the target
                // container by hand once binding is done. The cast requires nav_layout to have a
                // NativeAdView as its root.
                val adView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.nav_layout, null) as NativeAdView
                val headlineView = adView.findViewById<TextView>(R.id.ad_title)
                val bodyView = adView.findViewById<TextView>(R.id.ad_content)
                val iconView = adView.findViewById<ImageView>(R.id.ad_icon)
                val ctaView = adView.findViewById<TextView>(R.id.install_tv)
                // The media view is registered early because the media branch below changes its
                // visibility and layout params.
                adView.mediaView = adView.findViewById(R.id.media_view)
                if (nativeAd.headline == null) {
                    headlineView.visibility = View.INVISIBLE
                } else {
                    headlineView.text = nativeAd.headline
                }
                if (nativeAd.body == null) {
                    bodyView.visibility = View.INVISIBLE
                } else {
                    bodyView.text = nativeAd.body
                }
                if (nativeAd.icon == null) {
                    iconView.visibility = View.INVISIBLE
                } else {
                    iconView.setImageDrawable(nativeAd.icon!!.drawable)
                }
                if (nativeAd.callToAction == null) {
                    ctaView.visibility = View.INVISIBLE
                } else {
                    ctaView.text = nativeAd.callToAction
                }
                val mediaContent = nativeAd.mediaContent
                if (mediaContent == null) {
                    adView.mediaView!!.visibility = View.INVISIBLE
                } else {
                    // Fall back to a 16:9 ratio when the media reports no aspect ratio
                    if (mediaContent.aspectRatio == 0f) {
                        // This cast assumes the media view sits inside a ConstraintLayout. Any
                        // other parent throws, and the catch block handles it.
                        val params = adView.mediaView!!.layoutParams as ConstraintLayout.LayoutParams
                        params.dimensionRatio = "1.778"
                    }
                    adView.mediaView!!.visibility = View.VISIBLE
                }
                // Each asset view has to be registered with the NativeAdView so the SDK can track
                // clicks on it. Assigning nativeAd comes last, after all the views are in place.
                adView.headlineView = headlineView
                adView.bodyView = bodyView
                adView.iconView = iconView
                adView.callToActionView = ctaView
                adView.nativeAd = nativeAd
                // The container is cleared only after binding has succeeded, so a failure during
                // inflation or binding leaves the container's current content in place.
                viewGroup.removeAllViews()
                viewGroup.addView(adView)
            } catch (e: Exception) {
                "fillNative Fail: ${e.message}"
            }
        }
    }

    fun addCallBackDsl(init: AdInstanceCallBackDsl.() -> Unit) {
        val adInstanceCallBackDsl = AdInstanceCallBackDsl()
        adInstanceCallBackDsl.init()
        addAdCallBack(adInstanceCallBackDsl)
    }

    override fun loadAd(adId: String) {
        val adLoader = AdLoader.Builder(
            GradientApplicaion.context,
            adId
        )
            .forNativeAd {
                // The NativeAd is passed to the receiver as is, and the receiver is expected to
                // render it, for example with fillNative.
                adCallBack?.onLoadedSuccess(it)
            }
            .withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    adCallBack?.onAdClick()
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    adCallBack?.onAdShow()
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    adCallBack?.onLoadedFail("${adError.code}", adError.message)
                }
            })
            .build()
        // The listener is attached before loading starts, so click, impression and failure events
        // all reach adCallBack.
        adLoader.loadAd(AdRequest.Builder().build())
    }
}
