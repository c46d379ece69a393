/*
 * Turns a chosen server record into host, credential and port lists, builds one VPN connection
 * attempt per entry of ConfigManager.connectPlan, and runs them on a shared VpnInstance. It also
 * keeps a once-a-second elapsed-time counter and reports per-port connection results to a server.
 * Most of the state (vpnInstance, the prepared entity, the timer) lives in the companion object,
 * so every MainViewModel instance shares it. initVpnCore must run before startConnect or
 * disConnect, because vpnInstance is lateinit. prepareServer must succeed before startConnect will
 * build anything, and upload reads both the prepared entity and VpnListener.connectInfoList.
 */
package com.example.myapplication.ui.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.myapplication.GradientApplicaion
import com.example.myapplication.entity.Gratis
import com.example.myapplication.extension.getFormatTime
import com.example.myapplication.extension.showToast
import com.example.myapplication.manager.ConfigManager
import com.example.myapplication.necessaryParams
import com.example.myapplication.network.ReportApi
import com.google.firebase.analytics.ktx.logEvent
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.module.openvpn.vpncore.VpnHelper
import com.module.openvpn.vpncore.VpnListener
import com.module.openvpn.vpncore.base.VpnInstance
import com.module.openvpn.vpncore.entity.VpnConnection

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MainViewModel() : ViewModel() {
    /**
     * startConnect sets this to true and every finished upload attempt, whether it succeeded or
     * failed, sets it to false, so later upload calls do nothing until the next startConnect.
     */
    private var canUpload = true

    companion object {
        lateinit var vpnInstance: VpnInstance
        const val TYPE_UDP = 2
        const val TYPE_TCP = 1

        var timerJob: Job? = null
        var elapsedSeconds = 0 // 记录总秒数
        /**
         * Zeroing the counter makes the next starTimer post 1 second first; timeLiveData keeps the
         * last string it posted.
         */
        fun stopTimer() {
            if (timerJob == null) return
            timerJob?.cancel()
            elapsedSeconds = 0 // 重置总秒数
            timerJob = null
        }

        /**
         * Values arrive from a background coroutine, so they are posted rather than set directly.
         */
        var timeLiveData = MutableLiveData<String>()

        /**
         * This runs in the application scope, so it keeps counting after this ViewModel is
         * cleared. It ticks once a second, so after 65 ticks elapsedSeconds is 65 and that value is formatted.
         */
        fun starTimer() {
            timerJob = GradientApplicaion.appScope.launch {
                while (isActive) {
                    // The counter is increased before formatting and before the first delay, so
                    // the 1-second value is posted as soon as the job starts.
                    elapsedSeconds++
                    val formattedTime = getFormatTime(elapsedSeconds) // 时间格式化
                    timeLiveData.postValue(formattedTime)
                    delay(1000) // 等待1秒
                }
            }
        }


        /**
         * This flag guards the lateinit readyConnectEntity below; it is set only after an entity
         * is fully built.
         */
        var isReadConnectEnitity = false
        lateinit var readyConnectEntity: ReadyConnectEntity
    }

    fun disConnect() {
        // The event records which entrance the disconnect came from, read from VpnListener at the
        // moment of the call.
        GradientApplicaion.firebaseAnalytics.logEvent("VPNconnect_cancel") {
            param("disentrance", VpnListener.entrance.toString())
        }
        "断开连接" + VpnListener.entrance
        vpnInstance.disconnect()
    }


    /**
     * Port lists hold port strings with the tcp: or udp: prefix removed, and the en lists are
     * filled from encryptPort; ping defaults to 1000 until prepareServer sets it.
     */
    inner class ReadyConnectEntity(
        var serverName: String = "",
        var hostIp: String = "",
        var enTcpPorts: MutableList<String> = mutableListOf(),
        var enUdpPorts: MutableList<String> = mutableListOf(),
        var tcpPorts: MutableList<String> = mutableListOf(),
        var udpPorts: MutableList<String> = mutableListOf(),
        var passWord: String = "",
        var userName: String = "",
        var encryptPort: String = "",
        var ping: Int = 1000,
        var remoteCountry: String = ""
    )

    /**
     * The helper is bound to the given activity and replaces any earlier shared instance.
     */
    fun initVpnCore(context: FragmentActivity) {
        vpnInstance = VpnHelper(context)
        VpnListener.setBindVpnStatusService(context)
    }

    /**
     * Any exception, such as a null ovpTcports or a non-numeric ping, is caught here and leaves
     * the previous entity and flag untouched. For example, "tcp:80,tcp:1111,udp:443" gives
     * tcpPorts [80, 1111] and udpPorts [443]. Items without a tcp: or udp: prefix are dropped.
     */
    fun prepareServer(server: Gratis) {
        try {
            val entity = ReadyConnectEntity()
            entity.serverName = server.alissRemote
            entity.hostIp = server.web_ip
            entity.ping = server.ping.toInt()
            entity.remoteCountry = server.serverCou
            entity.userName = server.userName
            entity.passWord = server.passWord
            val ovpTcports = server.ovpTcports
            val split = ovpTcports?.split(",")!!
            //对于普通端口，包括 tcp 与 udp 以 tcp:/udp:形式，多个端口以逗号分隔. 例：tcp:80,tcp:1111,udp:443，
            split.forEach { item ->
                if (item.contains("tcp:") && item.isNotEmpty()) {
                    // Surrounding spaces are kept, so " tcp:80" is stored as " 80"; upload later
                    // strips spaces before it parses the port.
                    entity.tcpPorts.add(item.replace("tcp:", ""))
                } else if (item.contains("udp:")) {
                    if (item.isNotEmpty()) entity.udpPorts.add(item.replace("udp:", ""))
                }
            }
            val encryptPort = server.encryptPort
            //（加密端口存在，面向Tcp连接时，用 encryptPort 替换掉 ovpTcports，未加密的端口将不再可用)
            val spl = encryptPort?.split(",") ?: emptyList()
            spl.forEach { item ->
                if (item.contains("tcp:") && item.isNotEmpty()) {
                    entity.enTcpPorts.add(item.replace("tcp:", ""))
                } else if (item.contains("udp:")) {
                    if (item.isNotEmpty()) entity.enUdpPorts.add(item.replace("udp:", ""))
                }
            }
            "prepareServer: IP:${entity.hostIp} userName:${entity.userName} pwd:${entity.passWord}"
            // The entity is stored before the flag is set, so startConnect never sees the flag
            // true without a prepared entity.
            readyConnectEntity = entity
            isReadConnectEnitity = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startConnect() {
        if (!isReadConnectEnitity) {
            showToast("Not Select Server")
            return
        }
        canUpload = true
        val mutableList = mutableListOf<VpnConnection>()
        // Each plan entry adds at most one connection, in plan order; protocols other than
        // TYPE_UDP and TYPE_TCP add nothing.
        ConfigManager.connectPlan.forEach { config ->
            when (config.protocol) {
                TYPE_UDP -> {
                    // A non-zero portNum wins. For example, with portNum 0, an empty enUdpPorts
                    // and udpPorts ["443","1194"], one of those two is picked at random; if
                    // enUdpPorts has entries, the plain ports are ignored.
                    val realPort =
                        if (config.portNum != 0) config.portNum.toString()
                        else if (readyConnectEntity.enUdpPorts.isNullOrEmpty()) readyConnectEntity.udpPorts.random()
                        else readyConnectEntity.enUdpPorts.random()
                    mutableList.add(
                        VpnConnection(
                            readyConnectEntity.serverName,
                            readyConnectEntity.hostIp,
                            realPort
                        )
                    )
                }

                TYPE_TCP -> {
                    val realPort =
                        if (config.portNum != 0) config.portNum.toString()
                        else if (readyConnectEntity.enTcpPorts.isNullOrEmpty()) readyConnectEntity.tcpPorts.random()
                        else readyConnectEntity.enTcpPorts.random()
                    // The TCP entry passes false as the fourth argument, while the UDP entry
                    // leaves it at the constructor's default.
                    mutableList.add(
                        VpnConnection(
                            readyConnectEntity.serverName,
                            readyConnectEntity.hostIp,
                            realPort,
                            false
                        )
                    )
                }

                else -> null
            }
        }
        // Credentials come from the prepared entity, and the whole list is handed over before
        // startconnect begins.
        vpnInstance.setConnections(
            mutableList,
            readyConnectEntity.userName,
            readyConnectEntity.passWord
        )
        vpnInstance.startconnect()

    }

    fun upload() {
        viewModelScope.launch {
            try {
                // Returning early here leaves canUpload unchanged, so a later call can still
                // report once results exist.
                if (VpnListener.connectInfoList.isEmpty() || !canUpload) return@launch
                // Gson's deepCopy lets this request add u_ip and currentSerInfo without changing
                // the shared necessaryParams object.
                val deepCopy = necessaryParams.deepCopy()
                val currentSerInfo = JsonObject()
                currentSerInfo.addProperty("linkProt", 1)
                currentSerInfo.addProperty("number_p", readyConnectEntity.ping)
                currentSerInfo.addProperty("serverAddr", readyConnectEntity.hostIp)
                currentSerInfo.addProperty("remoteCountry", readyConnectEntity.remoteCountry)
                currentSerInfo.addProperty("serverSName", readyConnectEntity.serverName)
                val ports = JsonArray()
                val connectInfoList = VpnListener.connectInfoList
                connectInfoList.forEach {
                    val portItem = JsonObject()
                    // Spaces are removed before parsing, so " 443" becomes 443; a non-numeric port
                    // throws and ends in the catch block.
                    portItem.addProperty("knot", it.port.replace(" ", "").toInt())
                    portItem.addProperty("stateLink", it.success)
                    portItem.addProperty("fadeTime", it.time)
                    portItem.addProperty("connCate", it.useUdp)
                    ports.add(portItem)
                }
                currentSerInfo.add("portsList", ports)
                deepCopy.addProperty("u_ip", readyConnectEntity.hostIp)
                deepCopy.add("currentSerInfo", currentSerInfo)
                val apiService = ReportApi.getApiService
                val response = apiService.reportServerInfo(deepCopy)
                val gson = Gson()
                val jsonString = gson.toJson(connectInfoList)
                "upload: 0成功1失败  1是UDP，2是TCP"+jsonString
                canUpload=false
            } catch (e: Exception) {
                "upload: fail ${e.message}"
                // A failed report also turns off uploading, so no retry happens until startConnect
                // runs again.
                canUpload=false
            }

        }
    }
}
