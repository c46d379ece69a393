/*
 * Loads an AdMob interstitial and reports its lifecycle through the inherited adCallBack, which
 * addCallBackDsl fills from a DSL lambda. loadAd sends a plain AdRequest on the application
 * context. On failure it forwards the error code as a string together with the message. On success
 * it first attaches a FullScreenContentCallback to the ad and then hands the InterstitialAd to
 * onLoadedSuccess, leaving the choice of when to show it to the receiver. From then on, showing,
 * dismissal and show failure are each forwarded as onAdShow, onAdClose and onAdShowFail.
 */
package com.example.myapplication.admanager.ads

import com.example.myapplication.GradientApplicaion
import com.example.myapplication.admanager.base.BaseAdInstance
import com.example.myapplication.admanager.callback.AdInstanceCallBackDsl
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.ktx.ParametersBuilder

class IntAdInstanceInstance : BaseAdInstance() {
    fun addCallBackDsl(init: AdInstanceCallBackDsl.() -> Unit) {
        val adInstanceCallBackDsl = AdInstanceCallBackDsl()
        adInstanceCallBackDsl.init()
        addAdCallBack(adInstanceCallBackDsl)
    }

    override fun loadAd(adId: String) {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(GradientApplicaion.context, adId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                adCallBack?.onLoadedFail("${adError.code}", adError.message)
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                super.onAdLoaded(interstitialAd)
                val fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() {
                        adCallBack?.onAdShow()
                        // The analytics show event is logged after the callback has been told,
                        // once for each time the ad reaches the screen.
                        GradientApplicaion.firebaseAnalytics.logEvent("ad_int_show", ParametersBuilder().bundle)
                    }

                    override fun onAdClicked() {
                    }

                    override fun onAdDismissedFullScreenContent() {
                        adCallBack?.onAdClose()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        adCallBack?.onAdShowFail()
                    }

                    override fun onAdImpression() {
                    }

                }
                // The callback is attached before the ad is handed out, so its events are caught
                // even if the receiver shows the ad at once.
                interstitialAd.fullScreenContentCallback = fullScreenContentCallback
                adCallBack?.onLoadedSuccess(interstitialAd)
            }
        })
    }
}
