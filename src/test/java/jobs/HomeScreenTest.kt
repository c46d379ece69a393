/*
 * Tests the home screen itself: the first-use guide layer and a tap through it that starts a
 * connection, the server label and flag, the update dialog with and without forcing, and the
 * attention dialog for an IP located in China. layers finds the guide views among the window decor
 * view's children by class name. Tests that change ConfigManager or the stub server's country set
 * them back in finally blocks.
 */
package jobs

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.myapplication.extension.sp
import com.example.myapplication.manager.ConfigManager
import com.example.myapplication.manager.VpsManager
import com.example.myapplication.ui.activitys.MainActivity
import com.example.myapplication.ui.vm.MainViewModel
import com.module.openvpn.vpncore.VpnListener
import com.module.openvpn.vpncore.base.VPN.VPNState
import com.speedconnect.best.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class HomeScreenTest : HomeTest() {

    /**
     * Matches any child whose class name contains "GuiderLayer", so one or several layers are all
     * found.
     */
    private fun MainActivity.layers() = (window.decorView as ViewGroup).let { d ->
        (0 until d.childCount).map { d.getChildAt(it) }.filter { it.javaClass.name.contains("GuiderLayer") }
    }

    @Test
    fun guideStartsConnectionAndStaysSeen() {
        val main = home(guide = true)
        VpsManager.selectedServer.value = gratis("us-1")
        host.run(200)
        val layer = main.layers().single()
        // Converts the button's centre into the layer's coordinates: button position minus layer
        // origin plus half the size, e.g. a button at 100,400 of size 200×80 over a layer at 0,50
        // gives 200,390.
        val at = IntArray(2).also { main.binding.btnBg.getLocationInWindow(it) }
        val origin = IntArray(2).also { layer.getLocationInWindow(it) }
        val x = (at[0] - origin[0] + main.binding.btnBg.width / 2).toFloat()
        val y = (at[1] - origin[1] + main.binding.btnBg.height / 2).toFloat()
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and an up at the same point and time make a tap.
            layer.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        }
        assertTrue(main.layers().isEmpty())
        // Tapping through stores the guide as seen.
        assertFalse(sp.getBoolean("GUIDER", true))
        waitFor(VPNState.CONNECTED)
        MainViewModel.vpnInstance.disconnect()
        waitFor(VPNState.NOT_CONNECT)
        // A new home screen shows no guide once it has been seen.
        assertTrue(host.launch(MainActivity::class.java).layers().isEmpty())
    }

    @Test
    fun showsSelectedServerAndHomeAd() {
        VpsManager.isSelectSmart = true
        val main = home()
        VpsManager.selectedServer.value = gratis("jp-1")
        // The label is the country code, then the address.
        assertEquals("JP 127.0.0.1", main.binding.serverText.text)
        // The smart choice keeps the flag; a chosen server shows its own.
        assertNull(main.binding.flagImage.drawable)
        VpsManager.isSelectSmart = false
        VpsManager.selectedServer.value = gratis("de-1")
        // Set back so later code sees the smart choice flag as before.
        VpsManager.isSelectSmart = true
        assertEquals("DE 127.0.0.1", main.binding.serverText.text)
        assertNotNull(main.binding.flagImage.drawable)
        host.runUntil { main.findViewById<ViewGroup>(R.id.ad_layout).childCount > 0 }
    }

    @Test
    fun updateDialogCancelsOnlyWhenNotForced() {
        home()
        try {
            // Checks the forced case first, then the optional one.
            for (force in listOf(true, false)) {
                ConfigManager.isUpdate = true
                ConfigManager.isForce = force
                // With isUpdate set, the dialog appears on a launch marked as coming from the
                // splash.
                MainActivity.fromSplash = true
                host.launch(MainActivity::class.java)
                val dialog = ShadowDialog.getLatestDialog()
                assertTrue(dialog.isShowing)
                val cancel = dialog.findViewById<TextView>(R.id.cancel_tv)
                // The cancel button is hidden when the update is forced.
                assertEquals(if (force) View.GONE else View.VISIBLE, cancel.visibility)
                cancel.performClick()
                // When forced, a click on cancel does not dismiss the dialog.
                assertEquals(force, dialog.isShowing)
            }
        } finally {
            ConfigManager.isUpdate = false
            ConfigManager.isForce = false
        }
    }

    @Test
    fun attentionDialogWhenIpIsInChina() {
        home()
        // The stub server now locates the IP in China.
        server.countryCode = "CN"
        try {
            runBlocking { ConfigManager.getIpLoaciton() }
            // Waits for the dialog that has tv3, the attention dialog.
            host.runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv3) != null }
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
        } finally {
            server.countryCode = "US"
            // Resets the shared flag and closes the dialog for later tests.
            ConfigManager.isCNLiveData.value = false
            ShadowDialog.getLatestDialog()?.dismiss()
        }
    }
}
