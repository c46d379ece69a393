package host

import android.app.Application
import com.example.myapplication.GradientApplicaion
import com.example.myapplication.GradientSwitch
import com.module.openvpn.core.ProfileManager
import com.module.openvpn.vpncore.VpnListener
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * Base of the job tests: the manifest's Application as Robolectric created it, and the host that
 * plays Android's part. The app's objects live on between tests in one JVM, so each test ends
 * its connection and its activities, and lets this start's requests finish: Robolectric drops what
 * is still queued on the main thread when a test ends, and a LiveData whose post was dropped never
 * posts again.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var app: Application
    lateinit var host: AndroidHost
    val server get() = AndroidHost.server

    @Before
    fun startHost() {
        app = RuntimeEnvironment.getApplication()
        // A new start has no activity yet and is in the foreground, whatever the last test left.
        GradientSwitch.count = 0
        GradientSwitch.isbackground = false
        GradientApplicaion.appInBack = false
        host = AndroidHost(app)
    }

    /** Waits for this start's config, server list and IP lookup, and for their results. */
    fun awaitStart() {
        host.runUntil {
            val logs = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
            logs.any { it.startsWith("own_api_config_") } && logs.any { it.startsWith("own_api_vps_") } &&
                server.requests.count { it == "/json" } >= AndroidHost.starts
        }
        host.run(200)
    }

    /** Runs until the app starts [type], passing over what was started before it. */
    fun awaitStarted(type: Class<*>, millis: Long = 20000) = host.runUntil(millis) {
        generateSequence { host.nextStartedActivity() }.any { it.component?.className == type.name }
    }

    @After
    fun endTest() {
        ProfileManager.setConntectedVpnProfileDisconnected(null)
        host.run(100)
        host.activities.filter { !it.get().isDestroyed }.forEach { it.destroy() }
        awaitStart()
        VpnListener.connectInfoList.clear()
    }
}
