// Stand-in for the OpenVPN engine (it tunnels nothing): the levels it reports to VpnStatus listeners.
package com.module.openvpn.core;

public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_CONNECTING_SERVER_REPLIED,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_NOTCONNECTED,
    LEVEL_START,
    LEVEL_AUTH_FAILED,
    UNKNOWN_LEVEL
}
