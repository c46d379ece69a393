/*
 * Loads a portrait app-open ad and wires its full-screen events to the inherited adCallBack, which
 * addCallBackDsl fills from a DSL lambda. The request is an AdManagerAdRequest on the application
 * context. When the load succeeds, a FullScreenContentCallback is attached before the AppOpenAd is
 * handed to onLoadedSuccess, so every later show, dismissal or show failure reaches adCallBack. A
 * load failure is forwarded as onLoadedFail, with the numeric code passed as a string. Clicks are
 * only logged to analytics and are not forwarded to adCallBack.
 */
package com.example.myapplication.admanager.ads

import com.example.myapplication.GradientApplicaion
import com.example.myapplication.admanager.base.BaseAdInstance
import com.example.myapplication.admanager.callback.AdInstanceCallBackDsl
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.analytics.ktx.ParametersBuilder

class OpenAdInstance : BaseAdInstance() {
    fun addCallBackDsl(init: AdInstanceCallBackDsl.() -> Unit) {
        val adInstanceCallBackDsl = AdInstanceCallBackDsl()
        adInstanceCallBackDsl.init()
        addAdCallBack(adInstanceCallBackDsl)
    }

    override fun loadAd(adId: String) {
        val request = AdManagerAdRequest.Builder().build()

        AppOpenAd.load(
            GradientApplicaion.context,
            adId,
            request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                            // This click is logged as a start click, and the callback is not
                            // notified.
                            GradientApplicaion.firebaseAnalytics.logEvent("ad_start_click", ParametersBuilder().bundle)
                        }

                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            // The dismissal is reported as onAdClose, which is the receiver's
                            // signal that the full-screen ad has left the screen.
                            adCallBack?.onAdClose()
                        }


                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            adCallBack?.onAdShowFail()
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            adCallBack?.onAdShow()
                            // The analytics event is logged after onAdShow on each successful
                            // display, under the loading-show name.
                            GradientApplicaion.firebaseAnalytics.logEvent("ad_loading_show", ParametersBuilder().bundle)
                        }
                    }
                    // The ad is handed out only after its content callback has been attached.
                    adCallBack?.onLoadedSuccess(ad)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    adCallBack?.onLoadedFail("${loadAdError.code}", loadAdError.message)
                }
            })
    }
}
