package jobs

import com.example.myapplication.extension.sp
import com.example.myapplication.ui.activitys.MainActivity
import com.example.myapplication.ui.activitys.PrivacyActivity
import com.example.myapplication.ui.activitys.SplashActivity
import host.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class SplashTest : AppTest() {

    @Test
    fun firstRunOpensTheTerms() {
        awaitStart()
        sp.edit().putBoolean("FIRST_USE_APP", true).commit()
        assertTrue(host.launch(SplashActivity::class.java).isFinishing)
        awaitStarted(PrivacyActivity::class.java, 0)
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
