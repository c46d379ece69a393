/*
 * Tests that the VPN notifications follow the connection state, and that sending the home screen
 * to the background while connecting drops the attempt and makes reopening go through the splash
 * screen. The connection is aimed at a local UDP socket that never answers, so it stays in
 * CONNECTING long enough to be checked. title reads a posted notification's title by id from
 * Robolectric's NotificationManager shadow.
 */
package jobs

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.example.myapplication.extension.sp
import com.example.myapplication.manager.VpsManager
import com.example.myapplication.ui.activitys.MainActivity
import com.example.myapplication.ui.activitys.SplashActivity
import com.module.openvpn.vpncore.VpnListener
import com.module.openvpn.vpncore.base.VPN.VPNState
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.DatagramSocket
import java.net.InetAddress

class BackgroundTest : AppTest() {

    /**
     * Null when no notification with that id has been posted.
     */
    private fun title(id: Int) = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .getNotification(id)?.extras?.getString(NotificationCompat.EXTRA_TITLE)

    @Test
    fun notificationFollowsVpnAndBackgroundDropsConnecting() {
        awaitStart()
        // Marks the app as used and the guide as seen, so MainActivity opens the home screen.
        sp.edit().putBoolean("FIRST_USE_APP", false).putBoolean("GUIDER", false).commit()
        val main = host.launch(MainActivity::class.java)
        // The controller of the activity just launched, used below to drive its lifecycle.
        val controller = host.activities.last()
        host.run(200)
        // A UDP port that never answers keeps the attempt in CONNECTING.
        DatagramSocket(0, InetAddress.getLoopbackAddress()).use { silent ->
            val gratis = VpsManager.selectedServer.value!!
            // Both the tcp and the udp entry point at the silent port.
            VpsManager.selectedServer.value = gratis.copy(ovpTcports = "tcp:${silent.localPort},udp:${silent.localPort}")
            main.binding.btnBg.performClick()
            host.runUntil { VpnListener.curVpnState == VPNState.CONNECTING }
            host.run(100)
            assertEquals("Connecting", title(1))
            // Pausing and stopping the screen ends the attempt at once, before any more of the
            // looper runs.
            controller.pause().stop()
            assertEquals(VPNState.NOT_CONNECT, VpnListener.curVpnState)
            host.run(100)
            assertEquals("Not connected", title(1))
            // Notification 2 also shows the not-connected title.
            assertEquals("NotConnect", title(2))
        }
        // Drains the activities started so far, so the next one read is the one started on return.
        while (host.nextStartedActivity() != null) {}
        controller.restart().resume()
        assertEquals(SplashActivity::class.java.name, host.nextStartedActivity()?.component?.className)
    }
}
