/*
 * Singleton that receives OpenVPN connection levels, maps each one to a VPNState, publishes it on
 * a StateFlow and forwards it to the bound VpnStatusService so its notification follows the state.
 * setBindVpnStatusService must be called for the forwarding to happen. Until onServiceConnected
 * stores the binder, the safe calls skip the service, while the flow and curVpnState still update.
 */
package com.module.openvpn.vpncore

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import com.module.openvpn.core.ConnectionStatus
import com.module.openvpn.core.VpnStatus
import com.module.openvpn.vpncore.VpnStatusService.VpnBinder
import com.module.openvpn.vpncore.base.VPN.ConnectionInfo
import com.module.openvpn.vpncore.base.VPN.VPNState

import kotlinx.coroutines.flow.MutableStateFlow

@SuppressLint("StaticFieldLeak")
object VpnListener : VpnStatus.StateListener {

    /**
     * Null until the service connects, so notifications requested before binding are dropped
     * without error.
     */
    private var vpnStateBinder: VpnBinder? = null

    var curVpnState: VPNState = VPNState.NOT_CONNECT

    /**
     * Starts at NOT_CONNECT; updateState writes curVpnState first and then the flow, so both hold
     * the same value after each update.
     */
    val stateFlow = MutableStateFlow<VPNState>(curVpnState)

    val connectInfoList: MutableList<ConnectionInfo> = ArrayList()

    var entrance = 1

    var failMsg = "timeout"

    /**
     * The listener is registered on first access to this object, so levels reported before then
     * are not seen.
     */
    init {
        VpnStatus.addStateListener(this)
    }

    private val vpnStatusConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
        }

        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            // The cast relies on VpnStatusService.onBind returning its VpnBinder.
            vpnStateBinder = iBinder as VpnBinder
        }
    }

    fun setBindVpnStatusService(context: Context) {
        val intent = Intent(context, VpnStatusService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not running yet.
        context.bindService(intent, vpnStatusConnection, Context.BIND_AUTO_CREATE)
    }

    // Once the connection has failed, only a new LEVEL_START changes the state again.
    // LEVEL_AUTH_FAILED and UNKNOWN_LEVEL are treated as a failed connection.
    override fun updateState(
        state: String?,
        logmessage: String?,
        localizedResId: Int,
        level: ConnectionStatus,
        intent: Intent?
    ) {
        if (curVpnState==VPNState.CONNECT_FAIL) {
            if (level != ConnectionStatus.LEVEL_START){
                return
            }
        }

        // For example, LEVEL_CONNECTING_SERVER_REPLIED gives CONNECTING, and any level not listed
        // here falls back to NOT_CONNECT.
        val newState = when (level) {
            ConnectionStatus.LEVEL_CONNECTED -> VPNState.CONNECTED
            ConnectionStatus.LEVEL_START, ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET -> VPNState.CONNECTING
            ConnectionStatus.LEVEL_NOTCONNECTED -> VPNState.NOT_CONNECT
            ConnectionStatus.LEVEL_AUTH_FAILED,ConnectionStatus.UNKNOWN_LEVEL-> VPNState.CONNECT_FAIL
            else -> VPNState.NOT_CONNECT
        }

        curVpnState = newState

        stateFlow.value = curVpnState
        // The service turns the new state into a fresh foreground notification.
        vpnStateBinder?.vpnStateChange(curVpnState)
    }

    /**
     * The default title and content are shown when the caller passes none.
     */
    fun shouCustomNofiy(title: String="title",content: String="content"){
        vpnStateBinder?.showCustomNofity(title, content)
    }

    override fun setConnectedVPN(uuid: String?) {

    }

}
