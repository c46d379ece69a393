/*
 * Runs an OpenVPN connection for one activity. It loads a default config from assets into a
 * profile, lets callers swap in server entries and credentials, asks for VPN consent when needed,
 * and starts or stops the tunnel. The activity lifecycle drives the service binding: onCreate
 * binds OpenVPNService, mConnection stores the binder in mService and starts the status service,
 * and onDestroy unbinds and stops that service. profile is lateinit and is set only by a
 * successful setCert, so setConnections or connect before then throws.
 */
package com.module.openvpn.vpncore

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.VpnService
import android.os.IBinder

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.module.openvpn.VpnProfile
import com.module.openvpn.core.ConfigParser
import com.module.openvpn.core.Connection
import com.module.openvpn.core.IOpenVPNServiceInternal
import com.module.openvpn.core.OpenVPNService
import com.module.openvpn.core.ProfileManager
import com.module.openvpn.core.VPNLaunchHelper
import com.module.openvpn.vpncore.base.VpnInstance
import com.module.openvpn.vpncore.entity.VpnConnection

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader

class VpnHelper(fragmentAcitivyt: FragmentActivity) : DefaultLifecycleObserver, VpnInstance {

    private val TAG = "VpnHelper"
    private var mService: IOpenVPNServiceInternal? = null
    private var context: FragmentActivity? = null

    private lateinit var profile: VpnProfile

    init {
        context = fragmentAcitivyt
        fragmentAcitivyt.lifecycle.addObserver(this)

        try {
            // Any failure here, such as a missing asset or a parse error from setCert, is printed
            // and swallowed. In that case profile stays uninitialized.
            context?.assets!!.open("gradient.ovpn").use { st ->
                val content = st.readBytes().decodeToString()
                setCert(content)//从assets中加载默认配置文件。
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var lastStartTime = 0L

    /** 启动连接 */
    override fun startconnect(){
        // Calls within 1000 ms of the last accepted start are ignored. For example, after a start
        // at t=5000 a call at 5800 returns, while one at 6100 goes ahead. The early return does
        // not update lastStartTime.
        if (System.currentTimeMillis() - lastStartTime <= 1000L){
            return
        }

        // prepare returns an intent when user consent is needed and null when it is already
        // granted.
        val intent = VpnService.prepare(context)

        if (intent != null) {
            context?.let {
                PermissionRequestFragment.requestPermission(
                    it,
                    object : PermissionRequestFragment.PermissionCallback {
                        override fun onResult(hasPermission: Boolean) {
                            "requestPermission result=$hasPermission"
                            // A denial does nothing further.
                            if (hasPermission) connect()
                        }
                    })
            } ?: context!!.startActivity(intent)
        } else {
            connect()
        }

        // The time is also recorded when the consent screen was shown, so a second tap within a
        // second does not add another permission fragment.
        lastStartTime = System.currentTimeMillis()
    }

    fun connect(){
        // Clears connect info gathered on earlier attempts before the new launch.
        VpnListener.connectInfoList.clear()
        VPNLaunchHelper.startOpenVpn(profile, context)
    }

    override fun disconnect() {
        // The profile is marked disconnected first. stopVPN runs only while the service is bound.
        ProfileManager.setConntectedVpnProfileDisconnected(context)
        mService?.stopVPN(false)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The bind targets OpenVPNService with this action, and mConnection receives the resulting
        // binder.
        val intent = Intent(context, OpenVPNService::class.java).apply {
            action = "de.blinkt.openvpn.START_SERVICE"
        }
        context!!.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        context!!.unbindService(mConnection)
        context!!.stopService( Intent(context, VpnStatusService::class.java))
    }

    /**
     * Only IOException is caught here, so parse errors reach the caller.
     */
    @Throws(ConfigParser.ConfigParseError::class)
    override fun setCert(cert: String){
        val parser = ConfigParser()
        try {
            val isr = InputStreamReader(ByteArrayInputStream(cert.encodeToByteArray()))
            parser.parseConfig(isr)
            isr.close()
            // profile is replaced only after parsing succeeds.
            profile = parser.convertProfile()
            profile.mCheckRemoteCN = false/** 禁用 Common Name 检查 */
            // Authentication type 5 is a default that setConnections recomputes from the user
            // name.
            profile.mAuthenticationType = 5

            // The profile is saved on its own, then added to the profile list, and the list is
            // persisted.
            ProfileManager.saveProfile(context, profile)
            val vpl = ProfileManager.getInstance(context)
            vpl.addProfile(profile)
            vpl.saveProfileList(context)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun setConnections(connections: List<VpnConnection>, userName: String,userPwd:String){
        // Copies server, port, protocol and timeout from each entry, in the same order as the
        // input.
        val mConnections = mutableListOf<Connection>()
        connections.forEach {
            val connection = Connection()
            connection.mServerName = it.server
            connection.mServerPort = it.port
            connection.mUseUdp = it.useUdp
            connection.mConnectTimeout = it.timeOut
            mConnections.add(connection)
        }

        /** 设置第一个线路为备注 */
        if (connections.isNotEmpty()) {
            profile.mName = connections[0].name
            /** 连接时间的总和 */
            profile.totalConnectTime = connections.sumOf { it.timeOut }
        }

        profile.mConnections = mConnections.toTypedArray()
        profile.mUsername = userName
        profile.mPassword = userPwd


        // Authentication type depends on whether a user name is set
        if (profile.mUsername.isNullOrBlank()) {
            profile.mAuthenticationType = 0
        }else {
            profile.mAuthenticationType = 5
        }
    }

    private val mConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            mService = IOpenVPNServiceInternal.Stub.asInterface(service)
            VpnStatusService.startForeground(context!!)
        }

        // Clearing mService makes disconnect skip stopVPN until the service is bound again.
        override fun onServiceDisconnected(name: ComponentName?) {
            mService = null
        }
    }
}
