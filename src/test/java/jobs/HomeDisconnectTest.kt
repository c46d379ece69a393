/*
 * Tests ending a connection from the home screen, both through the confirm dialog, where cancel
 * keeps the connection, and through the link time limit from ConfigManager. Both tests use
 * HomeTest's connect and wait on VpnListener's shared state.
 */
package jobs

import android.widget.TextView
import com.example.myapplication.manager.ConfigManager
import com.example.myapplication.ui.activitys.ReportActivity
import com.example.myapplication.ui.vm.MainViewModel
import com.module.openvpn.core.ConnectionStatus
import com.module.openvpn.vpncore.VpnListener
import com.module.openvpn.vpncore.base.VPN.VPNState
import com.speedconnect.best.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class HomeDisconnectTest : HomeTest() {

    @Test
    fun confirmedDisconnectEndsConnection() {
        val main = home()
        connect(main, "us-2")
        // Drains the activities started by connecting, so the check at the end sees only what the
        // disconnect starts.
        started()
        main.binding.btnBg.performClick()
        // While connected, the button opens a confirm dialog instead of connecting.
        var dialog = ShadowDialog.getLatestDialog()
        // Cancel keeps the connection.
        dialog.findViewById<TextView>(R.id.cancel_tv).performClick()
        host.run(300)
        assertFalse(dialog.isShowing)
        assertEquals(VPNState.CONNECTED, VpnListener.curVpnState)
        main.binding.btnBg.performClick()
        dialog = ShadowDialog.getLatestDialog()
        val confirm = dialog.findViewById<TextView>(R.id.confirm_tv)
        assertEquals("Disconnect", confirm.text)
        confirm.performClick()
        waitFor(VPNState.NOT_CONNECT)
        assertEquals("CONNECT", main.binding.connectText.text)
        host.run(300)
        // The report screen opens after the disconnect.
        assertTrue(ReportActivity::class.java.name in started())
    }

    @Test
    fun linkMaxTimeEndsConnection() {
        val main = home()
        val max = ConfigManager.linkMaxTime
        // A 2000 limit makes the time-out testable; the finally block restores it because
        // ConfigManager is shared by later tests.
        ConfigManager.linkMaxTime = 2000
        try {
            // jp-1 has no encrypted ports.
            connect(main, "jp-1")
            // readyConnectEntity holds the server the attempt used.
            assertEquals("jp-1", MainViewModel.readyConnectEntity.serverName)
            // A failed session's limit ends with it: the next session gets its own.
            VpnListener.updateState(null, null, 0, ConnectionStatus.UNKNOWN_LEVEL, null)
            host.run(1000)
            main.binding.btnBg.performClick()
            waitFor(VPNState.CONNECTED)
            // 1000 and 1500 add up to 2500, past the 2000 limit, so a timer carried over from the
            // failed session would already have ended this one.
            host.run(1500)
            assertEquals(VPNState.CONNECTED, VpnListener.curVpnState)
            // The new session's own limit then ends it.
            waitFor(VPNState.NOT_CONNECT)
        } finally {
            ConfigManager.linkMaxTime = max
        }
    }
}
