/*
 * Loads a server list from the API or from a private file cache, pings every server in parallel,
 * picks one smart server and groups all servers by area into root and child tree nodes published
 * through LiveData. requestVps is the network path: it fetches, processes through dealVpsList,
 * then writes the file cache. useVpsSp runs the same processing on the cached copy. dealVpsList
 * pings through pingVpsServer, then sortVpsByCountry posts both selectedServer and
 * vpsListLiveData. refreverVps repeats requestVps every thirty minutes while the VPN is not
 * connected.
 */
package com.example.myapplication.manager

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.node.BaseNode
import com.example.myapplication.GradientApplicaion
import com.example.myapplication.entity.Gratis
import com.example.myapplication.entity.VpsItem
import com.example.myapplication.extension.PingUtil
import com.example.myapplication.extension.sp
import com.example.myapplication.network.Api
import com.example.myapplication.ui.provider.VpsChildNode
import com.example.myapplication.ui.provider.VpsRootNode
import com.google.firebase.analytics.ktx.logEvent
import com.google.gson.Gson
import com.module.openvpn.vpncore.VpnListener
import com.module.openvpn.vpncore.base.VPN
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Being an object, its LiveData fields are shared by every caller and are posted from background
 * threads.
 */
object VpsManager {
    private const val TAG = "VpsLog"
    private lateinit var vpsList: VpsItem
    var vpsListLiveData = MutableLiveData<List<BaseNode>>()
    var selectedServer = MutableLiveData<Gratis>()
    var isSelectSmart = true

    /**
     * 获取本地缓存的VPS数据
     */
    private fun getVpsSp() = try {
        // Any exception, including a missing file or unparsable JSON, yields null, which useVpsSp
        // treats as no cache.
        GradientApplicaion.context.openFileInput("VPS_FILE")
            .use { stream -> Gson().fromJson(stream.readBytes().decodeToString(), VpsItem::class.java) }
    } catch (e: Exception) {
        null
    }

    /**
     * 保存VPS数据到本地
     */
    private suspend fun saveVpsSp(vpsItem: VpsItem) = withContext(Dispatchers.IO) {
        try {
            val json = Gson().toJson(vpsItem)
            // MODE_PRIVATE replaces the previous file contents on each save.
            GradientApplicaion.context.openFileOutput("VPS_FILE", Context.MODE_PRIVATE)
                // Immediately write the bytes and flush, closing the stream when done
                .use {
                    it.write(json.toByteArray())
                    it.flush()
                }
        } catch (e: Exception) {
            // A failed save is only logged; the processed list has already been posted.
            Log.d(TAG, "saveVpsSp: fail ${e.message}")
        }
    }

    /**
     * 获取线上VPS数据
     */
    suspend fun requestVps() {
        withContext(Dispatchers.IO){
            try {
                // 埋点并开始请求
                GradientApplicaion.firebaseAnalytics.logEvent("own_api_vps") {}
                // Processing runs before saving, and it mutates the Gratis objects in place, so
                // the cache stores the new ping values and isSelected marks.
                vpsList = Api.getApiService.getVpsList()
                dealVpsList(vpsList)
                saveVpsSp(vpsList)
                GradientApplicaion.firebaseAnalytics.logEvent("own_api_vps_success") {}
            } catch (e: Exception) {
                // 埋点
                GradientApplicaion.firebaseAnalytics.logEvent("own_api_vps_error") {
                    param("own_errormsg", e.message.toString())
                }
                // 请求失败重新设置当前的数据
                vpsListLiveData.value?.let { vpsListLiveData.postValue(it) } ?: vpsListLiveData.postValue(null)
            }
        }
    }

    /**
     * 每隔一段时间请求一次VPS数据防止列表一直没更新过死数据
     * 每半个小时执行一次
     */
    suspend fun refreverVps(){
        withContext(Dispatchers.IO){
            while (isActive){
                // 1,800,000 ms is thirty minutes, and the first refresh happens only after the
                // first wait.
                delay(1800000)
                if (VpnListener.curVpnState!=VPN.VPNState.CONNECTED){
                    requestVps()
                }
            }
        }
    }

    /**
     * ping所有服务器
     */
    private suspend fun pingVpsServer(vpsDto: VpsItem): MutableList<Gratis> = withContext(Dispatchers.IO) {
        // One async per server runs concurrently, and awaiting in list order keeps the original
        // order; each ping is written onto the same Gratis object.
        vpsDto.resp.gratisList.map {
            async {
                it.ping = PingUtil.ping(it.web_ip)
                return@async it
            }
        }.map {
            it.await()
        }.toMutableList()
    }

    /**
     * 使用ping方法处理列表数据
     */
    private suspend fun dealVpsList(vpsDto: VpsItem) = withContext(Dispatchers.IO) {
        val data = async { pingVpsServer(vpsDto) }.await()

        sortVpsByCountry(data)
    }

    /**
     * 如果有官方默认国家组 优先级更高 那么排序一下并且把这些最佳的国家组放到前面 Smart
     * 如果有其他国家就分组存入链表
     */
    private fun sortVpsByCountry(data: MutableList<Gratis>) {
        // The cached list was saved with the last smart server marked; only this pass's choice may stay marked.
        data.forEach { it.isSelected = false }
        // 倘若列表大于一准备开始处理
        if (data.size > 1) {
            // sort根据值重新排列集合
            // sortedBy返回一个新的排序列表
            data.sortBy { it.ping }
        }
        // Matches are gathered in the order of the BEST_COUNTRY entries and, within a country, in
        // ascending ping order.
        val bestCountry = mutableListOf<Gratis>()
        // 从缓存获取查询到的最佳国家
        val spCounttry = sp.getString("BEST_COUNTRY", "")!!
        // 使用逗号分割成string集合
        val split = spCounttry.split(",")
        // 优先保证前台有最佳国家
        for (country in split) {
            for (gratis in data) {
                // 忽略大小写
                if (gratis.serverCou.equals(other = country, true)) {
                    bestCountry += gratis
                }
            }
        }
        // 不为空集合才会排序
        if (bestCountry.isNotEmpty()) {
            // 根据第一项的ping值成倍加权查询可选范围
            val maxPing =
                bestCountry.first().ping.times(1.2)
            // For example, if the first match has a ping of 100, maxPing is 120 and only preferred
            // servers at 120 or below stay candidates.
            val pingRange = bestCountry.filter { it.ping <= maxPing }
            // 因为集合中还有国家相同权重不同所以以攻击力筛选
            pingRange.maxBy { it.serverWorth }.apply {
                    // 最大攻击力的成倍加权最后范围
                    val maxPower = this.serverWorth.times(1.5)
                    // 最终的国家集合从中取一个
                    val mix = pingRange.filter { it.serverWorth <= maxPower }.random()
                    // 最中优选的Smart服务器 标注谁是它
                    mix.isSelected = true
                    // The preferred servers come first in preference order, followed by the rest
                    // in ping order.
                    selectedServer.postValue(mix)
                    // 移除最佳集合行
                    data.removeAll(bestCountry)
                    // 其余服务器追加到最佳集合之后
                    bestCountry.addAll(data)
                }
        } else {
            // 直接把一般集合加入
            bestCountry.addAll(data)
            // 标记链接服务器
            bestCountry.first().isSelected = true
            // With an empty server list, first() throws; requestVps catches that, but useVpsSp
            // lets it propagate.
            selectedServer.postValue(bestCountry.first())
        }
        //未排序的国家组
        val unsortedRegion = mutableMapOf<String, MutableList<Gratis>>()

        // mutableMapOf keeps insertion order, so areas appear in the order in which their first
        // server appears in bestCountry.
        bestCountry.forEach {
            if (unsortedRegion.containsKey(it.serverArea)) {
                // 每次走到这里都能保证它一定是有值 那只需要判断是否有值
                unsortedRegion[it.serverArea]?.add(it)
            } else {
                unsortedRegion[it.serverArea] = mutableListOf(it)
            }
        }

        val mergeNode = mutableListOf<BaseNode>()
        unsortedRegion.toList().forEachIndexed { rootIndex, rootItem ->
            val childNode = mutableListOf<BaseNode>()
            // Index of the last child, used to set isLast.
            val realIndex = rootItem.second.size - 1
            var isHasSelect = false
            rootItem.second.forEachIndexed { index, it ->
                childNode += VpsChildNode(
                    country = it.alissRemote,
                    delay = it.ping.toInt(),
                    isSelected = it.isSelected,
                    gratis = it,
                    parentIndex = rootIndex,
                    isLast = realIndex == index
                )
                if (it.isSelected) isHasSelect = true
            }
            // The root shows its first child's country and ping, and it is marked selected if any
            // child is selected.
            VpsRootNode(
                country = rootItem.second[0].serverCou,
                delay = rootItem.second[0].ping.toInt(),
                isSelected = isHasSelect,
                childs = childNode
            ).also { vpsRootNode ->
                mergeNode += vpsRootNode
            }
        }

        // postValue delivers on the main thread, and if several posts happen before delivery, only
        // the latest is kept.
        vpsListLiveData.postValue(mergeNode)
    }

    /**
     * 使用本地缓存，并处理数据
     */
    suspend fun useVpsSp() = withContext(Dispatchers.IO) {
        // 使用本地缓存服务器
        val useSpVps = getVpsSp() ?: return@withContext Log.d(TAG, "useVpsSp: 缓存VPS为空")
        // Cached entries carry old pings and marks; pinging overwrites the pings and
        // sortVpsByCountry clears the marks.
        dealVpsList(useSpVps)
    }

    /**
     * 获取最佳服务器
     */
    fun getSmartNode(): VpsChildNode? = vpsListLiveData.value?.get(0)?.childNode?.get(0) as VpsChildNode?
}
