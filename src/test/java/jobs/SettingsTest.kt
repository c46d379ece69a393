/*
 * Opens the settings screen and taps each item, checking the version label, the feedback screen, a
 * chooser wrapping a send intent whose text names the package, a rating dialog and the privacy
 * screen. The local click helper clicks a view and returns the next activity the host recorded as
 * started, or null if none was.
 */
package jobs

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.example.myapplication.ui.ScoreView
import com.example.myapplication.ui.activitys.FeedBackActivity
import com.example.myapplication.ui.activitys.PrivacyActivity
import com.example.myapplication.ui.activitys.SettingActivity
import com.example.myapplication.ver_name
import com.speedconnect.best.R
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class SettingsTest : AppTest() {
    @Test
    fun settingsOpenEachItem() {
        val screen = host.launch(SettingActivity::class.java)
        fun click(id: Int): Intent? {
            screen.findViewById<View>(id).performClick()
            return host.nextStartedActivity()
        }
        assertEquals("Version: V $ver_name", screen.findViewById<TextView>(R.id.vesion_tv).text)
        assertEquals(FeedBackActivity::class.java.name, click(R.id.feedback_us_tv)!!.component!!.className)

        val chooser = click(R.id.share_us_tv)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("com.speedconnect.best"))

        // Rating starts nothing at once but shows a dialog; tapping the ScoreView's fifth child
        // (index 4) starts a view intent and closes that dialog.
        assertEquals(null, click(R.id.rate_us_tv))
        val rate = ShadowDialog.getLatestDialog()
        rate.findViewById<ScoreView>(R.id.score_view).getChildAt(4).performClick()
        assertEquals(Intent.ACTION_VIEW, host.nextStartedActivity()!!.action)
        assertFalse(rate.isShowing)

        // isShowAgree is static, so the finally block sets it back to true even when an assertion
        // fails.
        try {
            assertEquals(PrivacyActivity::class.java.name, click(R.id.privacy_tv)!!.component!!.className)
            assertFalse(PrivacyActivity.isShowAgree)
        } finally {
            PrivacyActivity.isShowAgree = true
        }
    }
}
