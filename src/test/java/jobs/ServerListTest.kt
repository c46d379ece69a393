/*
 * Tests the server list screen: refreshing while connected after a confirm, choosing a server or
 * the smart choice, expanding a country, and the delay colour bands. open waits for the app
 * start's list load, seen as an own_api_vps_success log entry, then opens the screen and returns
 * it with its RecyclerView. Rows are read through view holders by adapter position, and rootIndex
 * finds a country's root row in the adapter data. Tests that change the VPN state or the selection
 * restore them in finally blocks.
 */
package jobs

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.myapplication.manager.VpsManager
import com.example.myapplication.ui.activitys.MainActivity
import com.example.myapplication.ui.activitys.VpsListActivity
import com.example.myapplication.ui.adapter.VpsListAdapter
import com.example.myapplication.ui.provider.VpsChildNode
import com.example.myapplication.ui.provider.VpsRootNode
import com.module.openvpn.core.ConnectionStatus
import com.module.openvpn.vpncore.VpnListener
import com.speedconnect.best.R
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

class ServerListTest : AppTest() {
    /**
     * The request path of the server list, counted in server.requests to see how many list loads a
     * refresh makes.
     */
    private val listPath = "/lN/i3/ZBQUS96gV"

    /** Waits for the list load that this test's app start makes, so counts are this test's own. */
    private fun open(): Pair<VpsListActivity, RecyclerView> {
        host.runUntil { ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("own_api_vps_success ") } }
        val screen = host.launch(VpsListActivity::class.java)
        host.run(100)
        return screen to screen.findViewById(R.id.recycler_view)
    }

    /**
     * Throws if no holder is bound at that position.
     */
    private fun row(list: RecyclerView, i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView

    private fun rootIndex(list: RecyclerView, country: String) =
        (list.adapter as VpsListAdapter).data.indexOfFirst { it is VpsRootNode && it.country == country }

    @Test
    fun refreshThenChooseServerOrSmart() {
        val (screen, list) = open()
        val before = VpsManager.selectedServer.value
        val spinner = screen.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        // Counted before the refresh, so only its requests are compared.
        val asked = server.requests.count { it == listPath }
        // While connected, a refresh asks for confirmation first.
        VpnListener.updateState("CONNECTED", null, 0, ConnectionStatus.LEVEL_CONNECTED, null)
        try {
            screen.findViewById<View>(R.id.refresh_iv).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            // The three country roots are collapsed.
            assertEquals(3, list.adapter!!.itemCount)
            dialog.findViewById<View>(R.id.confirm_tv).performClick()
            // The list is cleared while the new one loads.
            assertEquals(0, list.adapter!!.itemCount)
            assertTrue(spinner.isRefreshing)
        } finally {
            VpnListener.updateState("NOPROCESS", null, 0, ConnectionStatus.LEVEL_NOTCONNECTED, null)
        }
        host.runUntil { list.adapter!!.itemCount == 3 }
        assertFalse(spinner.isRefreshing)
        // The refresh made exactly one list request.
        assertEquals(asked + 1, server.requests.count { it == listPath })

        try {
            val jp = rootIndex(list, "JP")
            // Expands JP so its first server appears right after the root.
            row(list, jp).performClick()
            host.run(100)
            row(list, jp + 1).performClick()
            assertEquals("jp-1", VpsManager.selectedServer.value!!.alissRemote)
            assertTrue(screen.isFinishing)
            // Choosing a server asks the home screen to connect on return.
            assertTrue(MainActivity.autoConnect)

            // The log entry is already there, so this open does not wait for a new load.
            val again = open().first
            val smart = again.findViewById<View>(R.id.round_iv)
            assertFalse(smart.isSelected)
            // Cancelling the reconnect leaves smart unchosen.
            VpnListener.updateState("CONNECTED", null, 0, ConnectionStatus.LEVEL_CONNECTED, null)
            again.findViewById<View>(R.id.smart_layout).performClick()
            // Cancels the reconnect that choosing smart asks for while connected.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel_tv).performClick()
            VpnListener.updateState("NOPROCESS", null, 0, ConnectionStatus.LEVEL_NOTCONNECTED, null)
            assertFalse(smart.isSelected || VpsManager.isSelectSmart)
            again.findViewById<View>(R.id.smart_layout).performClick()
            assertTrue(smart.isSelected)
            // The smart choice selects the smart node's server.
            assertEquals(VpsManager.getSmartNode()!!.gratis, VpsManager.selectedServer.value)
            assertTrue(again.isFinishing)
        } finally {
            MainActivity.autoConnect = false
            // Restores the shared values changed above for later tests.
            VpnListener.entrance = 1
            VpsManager.selectedServer.value = before
        }
    }

    @Test
    fun rootExpandsAndCollapses() {
        val list = open().second
        val i = rootIndex(list, "US")
        // Checks the arrow's selection, the root's background and the row count after the looper
        // runs.
        fun check(open: Boolean, rows: Int, background: Int) {
            host.run(100)
            val view = row(list, i)
            assertEquals(open, view.findViewById<View>(R.id.arrow_iv).isSelected)
            assertEquals(background, shadowOf(view.findViewById<View>(R.id.root_layout).background).createdFromResId)
            assertEquals(rows, list.adapter!!.itemCount)
        }
        row(list, i).performClick()
        // Expanding US shows its two servers, so 3 roots plus 2 rows gives 5.
        check(true, 5, R.drawable.bg_corner_30dp_top)
        row(list, i).performClick()
        check(false, 3, R.drawable.bg_corner_30dp)
    }

    @Test
    fun delayColourBandsInBothRows() {
        val list = open().second
        val adapter = list.adapter as VpsListAdapter
        val gratis = VpsManager.getSmartNode()!!.gratis
        // Delays and their colours: 0 to 300 and 301 to 600 each share a colour with both ends
        // included, and -1 gets the same colour as above 600.
        val bands = mapOf(
            -1 to R.color.delay_three, 0 to R.color.delay_one, 300 to R.color.delay_one,
            301 to R.color.delay_two, 600 to R.color.delay_two, 601 to R.color.delay_three
        )
        // One expanded root per delay, each with one child, so the rows run root, child, root,
        // child.
        adapter.setList(bands.keys.map {
            VpsRootNode("US", it, false, mutableListOf(VpsChildNode("us-1", it, false, gratis, 0, true)))
                .apply { isExpanded = true }
        })
        bands.values.forEachIndexed { n, colour ->
            for (position in listOf(2 * n, 2 * n + 1)) {
                // Holders are built and bound by hand, so rows that are not laid out on screen are
                // checked too.
                val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
                adapter.bindViewHolder(holder, position)
                val text = holder.itemView.findViewById<TextView>(R.id.delay_tv)
                // The message shows the delay text, so a failure names the band.
                assertEquals("${text.text}", ContextCompat.getColor(app, colour), text.currentTextColor)
            }
        }
    }
}
