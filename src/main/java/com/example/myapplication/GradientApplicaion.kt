/*
 * Sets up app-wide state at process start and reacts when the whole app moves between background
 * and foreground. Construction points NotifyFactory at MainActivity and the logo. onCreate stores
 * the context, registers itself with GradientSwitch and starts analytics. It then runs one IO
 * coroutine that loads cached config and then cached servers, requests fresh copies of each, and
 * finally looks up IP location. GradientSwitch calls back into onBack and onFore, which share the
 * appInBack flag.
 */
package com.example.myapplication

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.example.myapplication.admanager.AdManager
import com.example.myapplication.manager.ConfigManager
import com.example.myapplication.manager.VpsManager
import com.example.myapplication.ui.activitys.MainActivity
import com.example.myapplication.ui.activitys.SplashActivity
import com.example.myapplication.ui.dialog.AllDailog
import com.example.myapplication.ui.vm.MainViewModel
import com.example.nativelib.NativeLib
import com.facebook.FacebookSdk
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.module.openvpn.vpncore.NotifyFactory
import com.module.openvpn.vpncore.VpnListener
import com.module.openvpn.vpncore.base.VPN
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GradientApplicaion : Application(), GradientSwitch.AppSwitchListener {


    /**
     * Runs at construction, before onCreate, so NotifyFactory has its activity class and logo
     * before any VPN code can run.
     */
    init {
        NotifyFactory.run {
            vpnClass = MainActivity::class.java
            notifyLogo = com.speedconnect.best.R.mipmap.logo
        }
    }

    companion object {
        /**
         * Assigned at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context: Context
        lateinit var firebaseAnalytics: FirebaseAnalytics

        var sign: String = ""

        var appInBack: Boolean = false
        var appState: Boolean = true

        // Application-wide scope on IO with a supervisor job
        val appScope by lazy { CoroutineScope(Dispatchers.IO + SupervisorJob()) }
    }


    override fun onCreate() {
        super.onCreate()
        // Must come first because NativeLib.inint and googleId both read this context.
        context = this
        sign = NativeLib.inint(context)
        // The listener is set before the callbacks are registered, so GradientSwitch has a target
        // before any activity event reaches it.
        GradientSwitch.setSwitchListener(this)
        registerActivityLifecycleCallbacks(GradientSwitch)
        ConfigManager.initConnectPlan()
        AdManager.resetNavLimit()
        firebaseAnalytics = Firebase.analytics
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        appScope.launch {
            // Suspends until the advertising ID lookup returns; an empty string is stored if it
            // failed.
            necessaryParams.addProperty("googleId", googleId())
            val workJob = launch {
                ConfigManager.useConfigSp()
            }
            workJob.join()
            // Fresh config is requested only after the cached copy has loaded and configFinish is
            // posted, so observers get the cached values first. The refresh runs in its own child
            // and does not hold up loading the server list.
            if (workJob.isCompleted) {
                ConfigManager.configFinish.postValue(true)
                ConfigManager.requestConfig()
                launch { ConfigManager.refreverConfig() }
            }
            val vpnJob = launch {
                VpsManager.useVpsSp()
            }
            vpnJob.join()
            // The server list follows the same cache-first, then request, then refresh order as
            // the config.
            if (vpnJob.isCompleted) {
                VpsManager.requestVps()
                launch { VpsManager.refreverVps() }
            }
            launch {
                ConfigManager.getIpLoaciton()
            }
        }
    }

    override fun onBack(activity: Activity) {
        AllDailog.cleanDialog()
        appInBack = true
        // Only a tunnel still connecting is dropped when the app goes to the background; a
        // connected tunnel is left running.
        if (VpnListener.curVpnState == VPN.VPNState.CONNECTING) {
            MainViewModel.vpnInstance.disconnect()
            VpnListener.shouCustomNofiy("NotConnect", "Please do not exit during connection")
        }

    }

    override fun onFore(activity: Activity) {
        appInBack = false
        // Returning here stops SplashActivity from starting another copy of itself.
        if (activity is SplashActivity) {
            return
        }
        activity.startActivity(Intent(activity.baseContext, SplashActivity::class.java))
    }

    private suspend fun googleId() = withContext(Dispatchers.IO) {
        var userId = ""
        // Any exception from the lookup is swallowed and leaves userId empty.
        try {
            userId =
                AdvertisingIdClient.getAdvertisingIdInfo(GradientApplicaion.context).id.toString()
        } catch (e: Exception) {
        }
        return@withContext userId
    }

}
