/*
 * Builds the notifications for the VPN status channel, either from a caller's title and text or
 * from a status message chosen by connection state. Both builders read the shared companion
 * fields: notifyLogo supplies the small and large icon, and vpnClass decides whether tapping the
 * notification opens an activity. Callers set these fields before building; while vpnClass is null
 * the notification has no tap action.
 */
package com.module.openvpn.vpncore

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory

import com.module.openvpn.R
import com.module.openvpn.vpncore.base.VPN

import androidx.core.app.NotificationCompat

class NotifyFactory {
    fun createCustomNotify(ctx: Context, title: String, content: String): Notification {
        val logo = BitmapFactory.decodeResource(ctx.resources, notifyLogo)
        val nbuilder = NotificationCompat.Builder(ctx, VpnStatusService.CHANNEL_ID)
        nbuilder.setSmallIcon(notifyLogo).setLargeIcon(logo).setContentTitle(title).setContentText(content).setPriority(NotificationCompat.PRIORITY_DEFAULT)
        getConfigureIntent(ctx)?.let {
            nbuilder.setContentIntent(it)
        }
        return nbuilder.build()
    }

    fun createNotify(ctx: Context, vpnState: VPN.VPNState): Notification {
        val logo = BitmapFactory.decodeResource(ctx.resources, notifyLogo)
        val nbuilder = NotificationCompat.Builder(ctx, VpnStatusService.CHANNEL_ID)
        // The same status string is used as both title and content text, so both lines of the
        // notification read the same.
        val str = ctx.getString(getVpnStatusString(vpnState))
        nbuilder.setSmallIcon(notifyLogo).setLargeIcon(logo).setContentTitle(ctx.getString(getVpnStatusString(vpnState))).setContentText(str).setPriority(NotificationCompat.PRIORITY_DEFAULT)
        getConfigureIntent(ctx)?.let {
            nbuilder.setContentIntent(it)
        }
        return nbuilder.build()
    }

    /**
     * Maps each connection state to a string resource. The when is an expression over the enum, so
     * adding a VPNState constant fails to compile until a branch is added here.
     */
    private fun getVpnStatusString(vpnState: VPN.VPNState): Int {
        return when (vpnState) {
            VPN.VPNState.NOT_CONNECT -> R.string.vpn_not_connected_2
            VPN.VPNState.CONNECTING -> R.string.vpn_connecting
            VPN.VPNState.CONNECTED -> R.string.vpn_connected
            VPN.VPNState.CONNECT_FAIL -> R.string.vpn_connect_fail
            VPN.VPNState.DISCONNECTING -> R.string.disconnect
        }
    }

    companion object {
        var notifyLogo = 0
        var vpnClass: Class<*>? = null

        /**
         * Returns null until vpnClass is set. Request code 0 and the same target class make
         * repeated calls describe the same PendingIntent.
         */
        fun getConfigureIntent(context: Context?): PendingIntent? {
            return if (vpnClass == null) {
                null
            } else PendingIntent.getActivity(
                context, 0,
                Intent(context, vpnClass),
                PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
