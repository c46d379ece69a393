/*
 * When the host screen resumes in the foreground, this observer registers itself with AdManager as
 * the small-ad callback and asks the pool for an ad for its place. AdManager answers through
 * getSmallAdInstance, and the ad is then drawn into the screen's ad_layout container. onStart
 * records the GradientSwitch.isbackground flag, and onResume only makes the request when that flag
 * was false. onPause empties the container again, and navClick logs a click event whose name
 * depends on whether the host is MainActivity.
 */
package com.example.myapplication.admanager

import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.example.myapplication.GradientApplicaion
import com.example.myapplication.GradientSwitch
import com.example.myapplication.admanager.base.AdDetail
import com.example.myapplication.admanager.callback.SmallAdCallBack
import com.example.myapplication.ui.activitys.MainActivity
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.speedconnect.best.R

class NavAdLife(private val activity: Activity, private val binding: ViewBinding, private val place:String) : DefaultLifecycleObserver, SmallAdCallBack {
    private var background: Boolean = false
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // The flag is read once per start, so a value that changes between onStart and onResume is
        // not seen until the next start.
        background = GradientSwitch.isbackground
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (!background) {
            // The callback is registered before the pool request so that whatever AdManager
            // delivers for this place is routed to this screen.
            AdManager.setSmallCallBack(this)
            AdManager.getAdFromPool(place)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // The container is cleared on every pause, so each resume shows a newly delivered ad
        // rather than the old view.
        binding.root.findViewById<FrameLayout>(R.id.ad_layout).removeAllViews()
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun getSmallAdInstance(adDetail: AdDetail) {
        // This is the same container that onPause clears.
        adDetail.showAd(activity, binding.root.findViewById(R.id.ad_layout))
    }

    override fun navClick() {
        // MainActivity clicks are logged as home clicks, and clicks from any other host are logged
        // as report clicks.
        if (activity is MainActivity) {
            GradientApplicaion.firebaseAnalytics.logEvent("ad_home_click", ParametersBuilder().bundle)
        } else {
            GradientApplicaion.firebaseAnalytics.logEvent("ad_report_click", ParametersBuilder().bundle)
        }
    }

}
