/*
 * Tests the report screen after a connection or a failure: the result icon, the server label, the
 * ad, the rating stars, the store link for a high rating, and the full-screen ad shown on leaving.
 * image reads which resource a drawable was made from through Robolectric's shadow. adShows counts
 * logged ad_int_show events under the FirebaseAnalytics tag, so a new show is seen as a rise in
 * the count.
 */
package jobs

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.example.myapplication.manager.ConfigManager
import com.example.myapplication.manager.VpsManager
import com.example.myapplication.ui.ScoreView
import com.example.myapplication.ui.activitys.ReportActivity
import com.module.openvpn.core.ConnectionStatus
import com.module.openvpn.vpncore.VpnListener
import com.speedconnect.best.R
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class ReportTest : AppTest() {
    private fun image(view: ImageView) = shadowOf(view.drawable).createdFromResId

    private fun adShows() = ShadowLog.getLogsForTag("FirebaseAnalytics").count { it.msg.startsWith("ad_int_show") }

    @Test
    fun connectedReportRatesAndLeavesThroughAd() {
        // Waits for a chosen server and for extraAd, which the screen's ad needs.
        host.runUntil { VpsManager.selectedServer.value != null && ConfigManager.extraAd }
        // Fakes a live connection; the finally block sets it back to not connected.
        VpnListener.updateState("CONNECTED", null, 0, ConnectionStatus.LEVEL_CONNECTED, null)
        try {
            val screen = host.launch(ReportActivity::class.java)
            host.run(300)
            val server = VpsManager.selectedServer.value!!
            assertEquals(R.mipmap.ic_report_success, image(screen.findViewById(R.id.report_iv)))
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.country_iv).visibility)
            assertNotNull(screen.findViewById<ImageView>(R.id.country_iv).drawable)
            assertEquals("${server.serverCou} ${server.web_ip}", screen.findViewById<TextView>(R.id.country_tv).text)
            // One ad view is shown in ad_layout.
            assertEquals(1, screen.findViewById<FrameLayout>(R.id.ad_layout).childCount)

            // The fourth star (index 3) opens the store page.
            screen.findViewById<ScoreView>(R.id.score_view).getChildAt(3).performClick()
            val store = host.nextStartedActivity()!!
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals("https://play.google.com/store/apps/details?id=com.speedconnect.best", store.dataString)

            val shows = adShows()
            screen.onBackPressed()
            host.runUntil { screen.isFinishing }
            // Leaving the screen shows exactly one full-screen ad.
            assertEquals(shows + 1, adShows())
        } finally {
            VpnListener.updateState("NOPROCESS", null, 0, ConnectionStatus.LEVEL_NOTCONNECTED, null)
        }
    }

    @Test
    fun failedReportAndLowRatingHidesTip() {
        // With no connection, the failure icon shows and the server label stays hidden.
        val screen = host.launch(ReportActivity::class.java)
        host.run(100)
        assertEquals(R.mipmap.ic_report_fail, image(screen.findViewById(R.id.report_iv)))
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.country_tv).visibility)

        val stars = screen.findViewById<ScoreView>(R.id.score_view)
        // Clicking the third star (index 2) fills three stars and leaves two empty.
        stars.getChildAt(2).performClick()
        val filled = (0 until stars.childCount).map { image(stars.getChildAt(it) as ImageView) }
        assertEquals(List(3) { R.drawable.star_full } + List(2) { R.drawable.star_empty }, filled)
        // A low rating hides the tip and opens no store page.
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.tv1).visibility)
        assertNull(host.nextStartedActivity())
    }
}
