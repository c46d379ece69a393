/*
 * Connects through the home screen's button against local ports and checks the order of connection
 * tries, then feeds OpenVPN status levels to the listener and checks the app state each one maps
 * to.
 */
package jobs

import android.content.Intent
import com.example.myapplication.entity.Gratis
import com.example.myapplication.entity.StrategyConfig
import com.example.myapplication.manager.ConfigManager
import com.example.myapplication.manager.VpsManager
import com.module.openvpn.core.ConnectionStatus
import com.module.openvpn.core.ConnectionStatus.*
import com.module.openvpn.core.IOpenVPNServiceInternal
import com.module.openvpn.core.OpenVPNService
import com.module.openvpn.core.VPNLaunchHelper
import com.module.openvpn.vpncore.VpnListener
import com.module.openvpn.vpncore.base.VPN.VPNState.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.net.DatagramSocket
import java.net.ServerSocket

class VpnEngineTest : HomeTest() {

    @Test
    fun planPicksPortsAndEngineRecordsTries() {
        val main = home()
        // Binds a free port and closes it at once, so nothing listens there; only open stays bound
        // until the finally block.
        val closed = { ServerSocket(0).use { it.localPort } }
        val closedUdp = DatagramSocket(0).use { it.localPort }
        val open = ServerSocket(0)
        val encTcp = closed()
        VpsManager.selectedServer.value = Gratis("x-1", "free", "US", 0, "tcp:${closed()},udp:${closed()}", "c", "a",
            "127.0.0.1", 1, "p", "u", "tcp:$encTcp,udp:$closedUdp", 0f)
        // Encrypted ports before plain ones; a nonzero plan port wins; tries follow the plan.
        ConfigManager.connectPlan = arrayListOf(StrategyConfig(0, 2, 5), StrategyConfig(0, 1, 5),
            StrategyConfig(open.localPort, 1, 5))
        try {
            main.binding.btnBg.performClick()
            waitFor(CONNECTED)
            // One try per plan entry, as port, useUdp, success: the two zero-port entries take
            // closedUdp then encTcp, and the third uses open's port; only that try, the one
            // reaching a listening socket, records 0.
            assertEquals(listOf("$closedUdp 1 1", "$encTcp 2 1", "${open.localPort} 2 0"),
                VpnListener.connectInfoList.map { "${it.port} ${it.useUdp} ${it.success}" })
            // Stops the VPN through the running service's binder, after which the listener reports
            // NOT_CONNECT and no connected server remains.
            val binder = host.services[OpenVPNService::class.java]!!.get().onBind(Intent()) as IOpenVPNServiceInternal
            assertEquals(true, binder.stopVPN(false))
            host.run(100)
            assertEquals(NOT_CONNECT, VpnListener.curVpnState)
            assertNull(VPNLaunchHelper.getConnectedServer())
        } finally {
            open.close()
            // connectPlan is shared object state, so the default plan is restored.
            ConfigManager.initConnectPlan()
        }
    }

    @Test
    fun stateMappingKeepsFailUntilStart() {
        awaitStart()
        val states = listOf(LEVEL_START, LEVEL_CONNECTING_SERVER_REPLIED, LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
            LEVEL_CONNECTED, LEVEL_NOTCONNECTED, LEVEL_AUTH_FAILED, LEVEL_NOTCONNECTED, LEVEL_CONNECTED,
            LEVEL_START, UNKNOWN_LEVEL, LEVEL_START, LEVEL_NOTCONNECTED).map { level: ConnectionStatus ->
            VpnListener.updateState(null, null, 0, level, null)
            assertEquals(VpnListener.curVpnState, VpnListener.stateFlow.value)
            VpnListener.curVpnState
        }
        // A fail sticks: after AUTH_FAILED, NOTCONNECTED and CONNECTED still give CONNECT_FAIL
        // until START gives CONNECTING; UNKNOWN_LEVEL after START fails too.
        assertEquals(listOf(CONNECTING, CONNECTING, CONNECTING, CONNECTED, NOT_CONNECT, CONNECT_FAIL, CONNECT_FAIL,
            CONNECT_FAIL, CONNECTING, CONNECT_FAIL, CONNECTING, NOT_CONNECT), states)
    }
}
