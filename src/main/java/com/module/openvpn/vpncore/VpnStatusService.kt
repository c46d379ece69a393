/*
 * Foreground service that shows the VPN status notification and hands VpnListener a binder for
 * pushing state changes and custom notices. startForeground starts it, and onStartCommand then
 * creates the channel on API 26 and later and enters the foreground with a notification for
 * VpnListener's current state. Later state changes replace that notification by calling
 * startForeground again with id 1, while custom notices use id 2. notificationManager is assigned
 * only in initNotifyManager, so showCustomNofity needs onStartCommand to have run first.
 */
package com.module.openvpn.vpncore

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder

import com.module.openvpn.vpncore.base.VPN.VPNState

import androidx.core.app.NotificationManagerCompat

import androidx.core.content.ContextCompat

class VpnStatusService : Service() {

    private val TAG: String = "VpnStatusService"

    companion object {
        val ACTION_START_SERVICE = "ACTION_START_SERVICE"
        val NOTIFICATION_ID = 876
        val CHANNEL_ID = "openvpn_bg"
        /**
         * startForegroundService requires the service to call startForeground soon after, which
         * onStartCommand does through initNotifyManager.
         */
        fun startForeground(context: Context) {
            val startIntent = Intent(context, VpnStatusService::class.java)
            startIntent.action = ACTION_START_SERVICE
            ContextCompat.startForegroundService(context, startIntent)
        }
    }

    private lateinit var notificationManager: NotificationManagerCompat

    private val binder: VpnBinder = VpnBinder()

    /**
     * It is an inner class so that it can reach the service's private methods, and onBind returns
     * this single instance.
     */
    inner class VpnBinder : Binder() {
        fun showCustomNofity(title: String,content: String){
            this@VpnStatusService.showCustomNofity(title, content)
        }

        fun vpnStateChange(vpnState: VPNState) {
            this@VpnStatusService.vpnStateChange(vpnState)
        }
    }

    private fun showCustomNofity(title: String,content: String){
        val notificationFactory = NotifyFactory()
        val buildNotify = notificationFactory.createCustomNotify(this,title,content)
        // Id 2 keeps custom notices apart from the status notification under id 1, so neither
        // replaces the other.
        notificationManager.notify(2,buildNotify)
    }

    private fun vpnStateChange(vpnState: VPNState) {
        val notification = showNotification(vpnState)
        // Reusing id 1 updates the existing foreground notification in place.
        startForeground(1, notification)
    }

    fun initNotifyManager() {
        notificationManager = NotificationManagerCompat.from(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(CHANNEL_ID, "CHANNEL_NAME", NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(channel)
        }
        val notification =
            showNotification(VpnListener.curVpnState)
        startForeground(1, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        initNotifyManager()
        return super.onStartCommand(intent, flags, startId)
    }

    private fun showNotification(vpnState: VPNState): Notification {
        val notificationFactory = NotifyFactory()
        return notificationFactory.createNotify(this, vpnState)
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }
}
