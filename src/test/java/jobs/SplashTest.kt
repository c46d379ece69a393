package jobs

import android.os.Looper
import com.example.myapplication.admanager.AdManager
import com.example.myapplication.extension.sp
import com.example.myapplication.ui.activitys.MainActivity
import com.example.myapplication.ui.activitys.PrivacyActivity
import com.example.myapplication.ui.activitys.SplashActivity
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

class SplashTest : AppTest() {

    @Test
    fun firstRunOpensTheTerms() {
        awaitStart()
        // As on a first run: no open-ad flag and no ad in yet, so the splash's timer decides.
        sp.edit().putBoolean("FIRST_USE_APP", true).putBoolean("CAN_SHOW_OPEN", false).commit()
        AdManager.speedFlag.clear()
        val splash = host.launch(SplashActivity::class.java)
        assertTrue(splash.isFinishing)
        awaitStarted(PrivacyActivity::class.java, 0)
        host.launch(PrivacyActivity::class.java)
        host.run(100)
        // Past the splash's own wait, nobody has agreed: no MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(splash.splashDuration + 1000))
        host.run(200)
        assertEquals(emptyList<String>(), generateSequence { host.nextStartedActivity() }.map { it.component?.className }.toList())
        assertTrue(host.top() is PrivacyActivity)
    }

    @Test
    fun splashWaitsForAdsThenOpensMainThroughOpenAd() {
        awaitStart()
        sp.edit().putBoolean("FIRST_USE_APP", false).putBoolean("CAN_SHOW_OPEN", true).commit()
        host.launch(SplashActivity::class.java)
        // Well before SPLASH_TIME (8 s): the start and home ads are in.
        awaitStarted(MainActivity::class.java, 3000)
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("ad_loading_show") })
    }
}
