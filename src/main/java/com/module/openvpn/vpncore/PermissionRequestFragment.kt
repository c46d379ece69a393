/*
 * A fragment with no layout that asks the user for VPN consent and reports the answer through a
 * callback. The companion requestPermission creates it, stores the callback and adds it to the
 * activity. onCreate then launches the system consent screen, onActivityResult turns the result
 * into true or false, and the fragment passes that to the callback and removes itself.
 */
package com.module.openvpn.vpncore

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class PermissionRequestFragment : Fragment() {

    private var permissionCallback: PermissionCallback? = null

    fun setPermissionCallback(permissionCallback: PermissionCallback?) {
        this.permissionCallback = permissionCallback
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Retaining the instance keeps the callback, which is never saved to state, across
        // configuration changes.
        retainInstance = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestPermission()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CODE_VPN_PERMISSION) {
            if (resultCode == Activity.RESULT_OK) {
                handlePermissionResult(true)
            } else {
                handlePermissionResult(false)
            }
        }
    }

    private fun requestPermission() {
        // VpnService.prepare returns null once consent exists. This fragment is meant to be added
        // only after prepare returned an intent, as VpnHelper does.
        val intent = VpnService.prepare(requireContext())
        startActivityForResult(intent, CODE_VPN_PERMISSION)
    }

    /**
     * 对权限请求的结果进行处理
     * @param isGranted
     */
    private fun handlePermissionResult(isGranted: Boolean) {
        // A null callback is skipped, but the fragment is still removed.
        permissionCallback?.onResult(isGranted)
        dismiss()
    }

    private fun dismiss() {
        // Allowing state loss lets removal go ahead even if the result arrives after the activity
        // saved its state.
        requireFragmentManager().beginTransaction()
            .remove(this)
            .commitAllowingStateLoss()
    }

    interface PermissionCallback {
        fun onResult(hasPermission: Boolean)
    }

    companion object {
        /**
         * onActivityResult ignores results with any other request code.
         */
        const val CODE_VPN_PERMISSION = 1198

        fun requestPermission(activity: FragmentActivity, callback: PermissionCallback) {
            val fragment = PermissionRequestFragment()
            fragment.setPermissionCallback(callback)
            // replace removes any fragments already in the activity's content container. commitNow
            // applies the change at once instead of scheduling it.
            activity.supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .commitNowAllowingStateLoss()
        }
    }
}
