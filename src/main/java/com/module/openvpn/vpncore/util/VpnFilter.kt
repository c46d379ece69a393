package com.module.openvpn.vpncore.util

import android.content.Context

/**
 * App packages left out of the VPN tunnel. The engine reads the list when it connects, so a change
 * applies from the next connection.
 */
object VpnFilter {

    private const val PREFS_NAME = "vpn_filter"
    private const val KEY_BLACK_LIST = "black_list"

    fun setBlackList(context: Context, set: Set<String>) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putStringSet(KEY_BLACK_LIST, HashSet(set))
            .apply()
    }

    fun getBlackList(context: Context): Set<String> {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getStringSet(KEY_BLACK_LIST, null)?.toSet() ?: emptySet()
    }
}
