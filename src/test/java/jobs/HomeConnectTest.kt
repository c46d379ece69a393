/*
 * HomeTest is the base of the home-screen tests. home opens MainActivity after the app start,
 * gratis finds a server entry by name in the loaded list, connect chooses a server, presses the
 * connect button and waits for a VPN state, and closeHome puts shared state back after each test.
 * HomeConnectTest uses it to check a successful connection, a silent server, no chosen server, one
 * report per attempt, and the single reconnect that a server-list choice asks for. Reports the app
 * posts land in server.reports, and each test compares with the count taken before acting.
 */
package jobs

import androidx.core.widget.doAfterTextChanged
import com.example.myapplication.entity.Gratis
import com.example.myapplication.extension.sp
import com.example.myapplication.manager.VpsManager
import com.example.myapplication.ui.activitys.MainActivity
import com.example.myapplication.ui.activitys.ReportActivity
import com.example.myapplication.ui.provider.VpsChildNode
import com.example.myapplication.ui.provider.VpsRootNode
import com.example.myapplication.ui.vm.MainViewModel
import com.module.openvpn.core.ConnectionStatus
import com.module.openvpn.core.ProfileManager
import com.module.openvpn.core.VPNLaunchHelper
import com.module.openvpn.vpncore.VpnListener
import com.module.openvpn.vpncore.base.VPN.VPNState
import host.AppTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The home screen, opened once this start's config and server list are in. */
abstract class HomeTest : AppTest() {
    /** Waits for this start's server list (and so its config), then opens the home screen. */
    fun home(guide: Boolean = false): MainActivity {
        // Written before launch, since the guide flag is read when the screen opens.
        sp.edit().putBoolean("GUIDER", guide).commit()
        // Keeps the screen from connecting by itself when opened; serverListAsksForOneReconnect
        // turns it on to test that path.
        MainActivity.autoConnect = false
        awaitStart()
        return host.launch(MainActivity::class.java)
    }

    /**
     * Throws NoSuchElementException when no server has that name.
     */
    fun gratis(name: String): Gratis = VpsManager.vpsListLiveData.value!!.flatMap { (it as VpsRootNode).childs }
        .map { (it as VpsChildNode).gratis }.first { it.alissRemote == name }

    /** Names of the activities started since the last call. */
    fun started() = generateSequence { host.nextStartedActivity() }.mapNotNull { it.component?.className }.toList()

    /**
     * Runs the looper until VpnListener reports the given state.
     */
    fun waitFor(state: VPNState) = host.runUntil { VpnListener.curVpnState == state }

    /**
     * The server is chosen before the click, so the attempt uses it.
     */
    fun connect(main: MainActivity, name: String, state: VPNState = VPNState.CONNECTED) {
        VpsManager.selectedServer.value = gratis(name)
        main.binding.btnBg.performClick()
        waitFor(state)
    }

    @After
    fun closeHome() {
        // Leave the smart choice's country, a failure ended and the app not connected for the next test.
        VpsManager.selectedServer.value = gratis("us-1")
        // After a failure, feeds a start and then a not-connected status into VpnListener, so the
        // shared state ends as not connected.
        if (VpnListener.curVpnState == VPNState.CONNECT_FAIL) listOf(ConnectionStatus.LEVEL_START,
            ConnectionStatus.LEVEL_NOTCONNECTED).forEach { VpnListener.updateState(null, null, 0, it, null) }
    }
}

class HomeConnectTest : HomeTest() {
    /**
     * Compared with the class names that started() returns.
     */
    private val report = ReportActivity::class.java.name

    @Test
    fun connectsToChosenServerAndReports() {
        val main = home()
        val reports = server.reports.size
        val texts = mutableListOf<String>()
        // Records each text the connect label takes, so the order of states can be checked.
        main.binding.connectText.doAfterTextChanged { texts += it.toString() }
        connect(main, "us-1")
        assertEquals(listOf("CONNECTING", "CONNECTED"), texts)
        // Waits until the connection timer reads two seconds.
        host.runUntil { main.binding.statusText.text == "00:00:02" }
        assertTrue(report in started())
        host.runUntil { server.reports.size > reports }
        val info = server.reports.last().getAsJsonObject("currentSerInfo")
        assertEquals("us-1", info.get("serverSName").asString)
        val port = info.getAsJsonArray("portsList").single().asJsonObject
        // The port sent is the part of ovpTcports after "udp:", e.g. "tcp:1194,udp:1195" gives
        // "1195".
        assertEquals(gratis("us-1").ovpTcports.substringAfter("udp:"), port.get("knot").asString)
        // The connected port is reported with stateLink 0 and connCate 1.
        assertEquals(listOf(0, 1), listOf(port.get("stateLink").asInt, port.get("connCate").asInt))
        // The config's black list is left out of the tunnel.
        assertEquals(setOf("com.example.blocked.one", "com.example.blocked.two"), VPNLaunchHelper.getExcludedApps())
    }

    @Test
    fun silentServerFailsAndReports() {
        val main = home()
        val reports = server.reports.size
        // gb-1 never answers, so the attempt ends in CONNECT_FAIL.
        connect(main, "gb-1", VPNState.CONNECT_FAIL)
        assertEquals("CONNECT", main.binding.connectText.text)
        assertTrue(main.binding.btnBg.isShown)
        host.runUntil { server.reports.size > reports }
        val ports = server.reports.last().getAsJsonObject("currentSerInfo").getAsJsonArray("portsList")
        // Two ports are reported, both with stateLink 1, with connCate 1 and 2.
        assertEquals(listOf("1 1", "1 2"), ports.map { it.asJsonObject.run { "${get("stateLink")} ${get("connCate")}" } })
        assertTrue(report in started())
    }

    @Test
    fun noServerChosenShowsToast() {
        val main = home()
        val state = VpnListener.curVpnState
        // Makes the click behave as if no server were chosen; the flag is set back right after the
        // run.
        MainViewModel.isReadConnectEnitity = false
        main.binding.btnBg.performClick()
        host.run(200)
        MainViewModel.isReadConnectEnitity = true
        assertEquals("Not Select Server", ShadowToast.getTextOfLatestToast())
        // The VPN state is left as it was.
        assertEquals(state, VpnListener.curVpnState)
    }

    @Test
    fun uploadsOncePerAttempt() {
        val main = home()
        val reports = server.reports.size
        connect(main, "de-1")
        host.runUntil { server.reports.size > reports }
        // The app takes the server's answer to that report before the failure below.
        host.run(500)
        // A later failure of the same attempt reports nothing more; the next attempt reports again.
        VpnListener.updateState(null, null, 0, ConnectionStatus.UNKNOWN_LEVEL, null)
        host.run(1500)
        // The failure added no report beyond the one for the connection.
        assertEquals(reports + 1, server.reports.size)
        main.binding.btnBg.performClick()
        waitFor(VPNState.CONNECTED)
        host.runUntil { server.reports.size > reports + 1 }
        host.run(500)
        // The new attempt added exactly one report.
        assertEquals(reports + 2, server.reports.size)
    }

    @Test
    fun serverListAsksForOneReconnect() {
        home()
        // Set as choosing in the server list sets it, so choosing us-2 below connects without a
        // click.
        MainActivity.autoConnect = true
        VpsManager.selectedServer.value = gratis("us-2")
        waitFor(VPNState.CONNECTED)
        // Drops the connection from the profile side.
        ProfileManager.setConntectedVpnProfileDisconnected(null)
        host.run(1000)
        // A later choice (the list's refresh picks one too) does not connect by itself.
        VpsManager.selectedServer.value = gratis("jp-1")
        host.run(1500)
        // The later choice left the app not connected, so the reconnect was asked for only once.
        assertEquals(VPNState.NOT_CONNECT, VpnListener.curVpnState)
    }
}
