/*
 * Loads an AdMob banner and turns its events into calls on the adCallBack inherited from
 * BaseAdInstance. addCallBackDsl builds an AdInstanceCallBackDsl from a lambda and registers it
 * with addAdCallBack. loadAd then creates a BANNER-sized AdView on the application context,
 * attaches a listener and starts the request. On success the AdView itself is handed to
 * onLoadedSuccess, so the receiver must add it to a container. Because adCallBack is only called
 * through safe calls, events that arrive while no callback is set are dropped.
 */
package com.example.myapplication.admanager.ads

import com.example.myapplication.GradientApplicaion
import com.example.myapplication.admanager.base.BaseAdInstance
import com.example.myapplication.admanager.callback.AdInstanceCallBackDsl
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdInstance : BaseAdInstance() {
    fun addCallBackDsl(init: AdInstanceCallBackDsl.() -> Unit) {
        val adInstanceCallBackDsl = AdInstanceCallBackDsl()
        adInstanceCallBackDsl.init()
        addAdCallBack(adInstanceCallBackDsl)
    }

    override fun loadAd(adId: String) {
        val adView = AdView(GradientApplicaion.context)
        // The size and the unit id are both set before loadAd is called, because the SDK reads
        // them when the request starts.
        adView.adSize = AdSize.BANNER

        adView.adUnitId = adId
        val adRequest = AdRequest.Builder().build()
        adView.adListener = object : AdListener() {
            override fun onAdClicked() {
            }
            override fun onAdClosed() {
                adCallBack?.onAdClose()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // The numeric error code is passed on as a string, next to the SDK message.
                adCallBack?.onLoadedFail("${adError.code}", adError.message)
            }

            override fun onAdImpression() {
                // The impression is reported to callers as the show event.
                adCallBack?.onAdShow();
            }

            override fun onAdLoaded() {
                adCallBack?.onLoadedSuccess(adView)

            }

            override fun onAdOpened() {

            }
        }
        adView.loadAd(adRequest)
    }
}
