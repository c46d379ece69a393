/*
 * One server entry: UDP is on and the timeout is 15 unless the caller sets them.
 */
package com.module.openvpn.vpncore.entity

data class VpnConnection(val name: String,
                         val server: String,
                         val port:String,
                         val useUdp:Boolean=true,
                         val timeOut:Int=15)
