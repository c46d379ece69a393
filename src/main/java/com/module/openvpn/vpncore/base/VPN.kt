/*
 * Shared types: the connection states published by VpnListener, and a connection record.
 */
package com.module.openvpn.vpncore.base

interface VPN {

    enum class VPNState {
        CONNECTED,
        CONNECTING,
        CONNECT_FAIL,
        DISCONNECTING,
        NOT_CONNECT
    }

    class ConnectionInfo(
        val server: String,
        val port: String,
        val useUdp: Int,
        val time: Long,
        val success: Int
    )
}
