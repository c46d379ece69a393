/*
 * Tests the feedback screen: sending without a type shows a toast and posts nothing, sending with
 * a type posts the type's label and the text and then a dialog closes the screen, and a failing
 * server leaves the screen open with a retry toast. send optionally clicks a type button, sets the
 * input text and presses send. server.feedbacks holds each JSON body the stub server received.
 */
package jobs

import android.view.View
import android.widget.TextView
import com.example.myapplication.ui.activitys.FeedBackActivity
import com.speedconnect.best.R
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class FeedbackTest : AppTest() {
    /**
     * A null type skips picking one, to test the missing-type case.
     */
    private fun send(screen: FeedBackActivity, type: Int?, text: String) {
        type?.let { screen.findViewById<View>(it).performClick() }
        screen.findViewById<TextView>(R.id.feedback_input).text = text
        screen.findViewById<View>(R.id.send_button).performClick()
    }

    @Test
    fun feedbackNeedsTypeThenReachesServer() {
        val screen = host.launch(FeedBackActivity::class.java)
        // Counted first, so the check compares only against what this test sends.
        val sent = server.feedbacks.size
        send(screen, null, "no type")
        host.run(300)
        assertEquals("Please select feedback type", ShadowToast.getTextOfLatestToast())
        assertEquals(sent, server.feedbacks.size)

        send(screen, R.id.slow_speed, "too slow")
        host.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val posted = server.feedbacks.last()
        // The clicked type button's label is sent as feedTitle.
        assertEquals("Slow speed", posted["feedTitle"].asString)
        assertEquals("too slow", posted["descFeed"].asString)
        // Confirming the dialog finishes the screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confrim_tv).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun failedFeedbackAsksToRetry() {
        // A 500 answer makes the post fail; the finally block restores 200 so later tests'
        // feedback succeeds.
        server.feedbackStatus = 500
        try {
            val screen = host.launch(FeedBackActivity::class.java)
            send(screen, R.id.others, "bad")
            host.runUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("Send FeedBack Fail Please Try Again", ShadowToast.getTextOfLatestToast())
            // The failed post still reached the server with its type.
            assertEquals("Others", server.feedbacks.last()["feedTitle"].asString)
            assertFalse(screen.isFinishing)
        } finally {
            server.feedbackStatus = 200
        }
    }
}
