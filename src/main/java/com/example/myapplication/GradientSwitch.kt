/*
 * Tracks whether the app is in the foreground by counting started minus stopped activities. When a
 * stop brings the count to zero or below, it marks the app as backgrounded and calls onBack. The
 * next resumed activity clears that mark and calls onFore. setSwitchListener must run before the
 * first such change, because the lateinit listener otherwise throws.
 */
package com.example.myapplication

import android.app.Activity
import android.app.Application
import android.os.Bundle

object GradientSwitch:Application.ActivityLifecycleCallbacks {
    // 存储activity数量，启动activity+1，停止-1
    var count: Int = 0
    var isbackground = false

    private lateinit var switchListener: AppSwitchListener
    interface AppSwitchListener{
        fun onBack(activity: Activity)
        fun onFore(activity: Activity)
    }

    fun setSwitchListener(listener: AppSwitchListener) {
        switchListener = listener
    }

    private fun sendState(activity: Activity, isFore:Boolean){
        if (isFore) {
            switchListener.onFore(activity)
        } else {
            switchListener.onBack(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        count++
    }

    override fun onActivityResumed(activity: Activity) {
        // Starts false, so the first launch never reports onFore.
        if (isbackground) {
            //应用从后台到前台
            isbackground = false
            sendState(activity,true)
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // Moving between activities keeps the count above zero, since the next one starts before
        // the previous one stops.
        count--
        if (count <= 0) {
            //应用从前台到后台
            isbackground = true
            sendState(activity, false)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, savedInstanceState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
