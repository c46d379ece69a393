package host

import android.app.Application
import com.module.openvpn.core.ProfileManager
import com.module.openvpn.vpncore.VpnListener
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Base of the job tests: the manifest's Application as Robolectric created it, and the host that
 * plays Android's part. The app's objects live on between tests in one JVM, so each test ends
 * any connection it made.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var app: Application
    lateinit var host: AndroidHost
    val server get() = AndroidHost.server

    @Before
    fun startHost() {
        app = RuntimeEnvironment.getApplication()
        host = AndroidHost(app)
    }

    @After
    fun endConnection() {
        ProfileManager.setConntectedVpnProfileDisconnected(null)
        VpnListener.connectInfoList.clear()
    }
}
