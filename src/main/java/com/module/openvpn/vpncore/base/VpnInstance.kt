/*
 * Contract for a VPN client: certificate setup, server list with credentials, then connect and
 * disconnect.
 */
package com.module.openvpn.vpncore.base

import com.module.openvpn.core.ConfigParser
import com.module.openvpn.vpncore.entity.VpnConnection

interface VpnInstance {

    @Throws(ConfigParser.ConfigParseError::class)
    fun setCert(cert: String)

    fun setConnections(connections: List<VpnConnection>,userName:String,userPwd:String)

    fun startconnect()

    fun disconnect()
}
