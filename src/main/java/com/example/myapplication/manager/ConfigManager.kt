/*
 * Loads, applies and refreshes the app's remote configuration, keeping the results in this
 * singleton's mutable properties. useConfigSp prefers the JSON cached in the private file
 * CONFIGFILE and otherwise falls back to the bundled asset "config". requestConfig fetches the
 * config from Api, applies it and rewrites the cache, and refreverConfig repeats that on a timer.
 * Every path ends in dealConfig, which copies response fields into these properties,
 * SharedPreferences, VpnFilter and AdManager. The properties are written from Dispatchers.IO
 * without locking, and the IP check reaches observers through isCNLiveData.
 */
package com.example.myapplication.manager

import android.content.Context.MODE_PRIVATE
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.example.myapplication.GradientApplicaion
import com.example.myapplication.admanager.AdManager
import com.example.myapplication.admanager.base.AdDetail
import com.example.myapplication.entity.AdOuter
import com.example.myapplication.entity.ConfigItem
import com.example.myapplication.entity.StrategyConfig
import com.example.myapplication.entity.UpdateMessage
import com.example.myapplication.extension.sp
import com.example.myapplication.network.Api
import com.example.myapplication.pkg_ver
import com.google.firebase.analytics.ktx.logEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.module.openvpn.vpncore.util.VpnFilter
import com.speedconnect.best.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.lang.reflect.Type

/**
 * configData is lateinit, so reading it before getConfigSp, useLocalCOnfig or requestConfig has
 * assigned it throws UninitializedPropertyAccessException.
 */
object ConfigManager {

    private const val TAG = "ConfigLog"

    //服务器配置
    lateinit var configData: ConfigItem

    //默认为false
    var extraAd = false

    //默认为false
    var firstopen_ad = false

    //更新 ，软件版本小于等于minapp
    var isUpdate = false

    // 是否强制更新
    var isForce = false

    //是否开启国内应急方案
    var isReplaceStart = false

    //更新信息
    var updateMessage: UpdateMessage? = null

    //连接的流程
    var connectPlan: ArrayList<StrategyConfig> = ArrayList()

    //刷新时间 30min 1800000,default
    private var configRefreshTime = 30 * 60 * 1000L

    //服务器配置完成
    var configFinish: MutableLiveData<Boolean> = MutableLiveData()

    //连接总时间
    var linkMaxTime = 30 * 60 * 1000L

    //当前ip是否属于中国
    var isCNLiveData = MutableLiveData<Boolean>()

    //是否新手引导默认显示
    var isGuider = true

    //是否展示代替首页
    var isReplaceHome = true

    /**
     * 处理adOuter配置
     */
    private fun dealAdConfigMap(adOutside: List<AdOuter>) {
        // Keys are each outer entry's adv, so when one outer entry has several inAdvArrays items,
        // only the last one stays in the map.
        var adConfigMap = mutableMapOf<String, AdDetail>()
        adOutside.forEach {
            it.inAdvArrays.forEach { ite ->
                var adDetail = AdDetail(
                    ite.adId,
                    ite.btnNativeSize,
                    ite.format,
                    ite.adWeight,
                    it.adv,
                    it.closeSwitch
                )
                adConfigMap[it.adv] = adDetail
            }
        }
        // The whole map goes to AdManager in one call, after every entry is built.
        AdManager.initAdConfig(adConfigMap)
    }

    /**
     * 1.将需要的配置放到sharepreference
     * 2.将connectStrategy存到connectPlan
     */
    fun dealConfig(configData: ConfigItem) {
        // These preferences are written before the try, so they are saved even if a later field
        // throws.
        val editor = sp.edit()
        editor.putString("BEST_COUNTRY", configData.resp.firstcountry)
        editor.putInt("SPLASH_TIME", configData.resp.loading_max)
        editor.apply()
        // If a field throws partway through, the fields already assigned keep their new values and
        // the remaining ones keep their old values.
        try {
            // Minutes are converted to milliseconds, so a linking_max of 5 gives 300000.
            linkMaxTime = configData.resp.linking_max * 60 * 1000L
            extraAd = configData.resp.extra_ad

            firstopen_ad = configData.resp.firstopen_ad
            // refreverConfig reads this value again before each wait, so a new space_time takes
            // effect from the next cycle; 30 gives 1800000 ms.
            configRefreshTime = configData.resp.space_time * 60 * 1000L

            AdManager.native_max = configData.resp.native_max

            // The comparison is inclusive: with minApp 20, pkg_ver 20 gives true and pkg_ver 21
            // gives false.
            isUpdate = configData.resp.updateMessage.minApp >= pkg_ver
            isForce = configData.resp.updateMessage.isForceUpdate
            updateMessage = configData.resp.updateMessage

            isGuider = configData.resp.forceguide_bottom

            // The flag is inverted: a replace_home of true makes isReplaceHome false.
            isReplaceHome = !configData.resp.replace_home

            isReplaceStart = configData.resp.replace_start

            val adConfig = configData.resp.request_ad ?: ""
            val mySet = HashSet<String>()
            // split always returns at least one element, so an empty or null request_ad gives a
            // set holding one empty string.
            val list = adConfig.split(",")
            if (list.isNotEmpty()) {
                list.forEach {
                    mySet.add(it)
                }
                VpnFilter.setBlackList(GradientApplicaion.context, mySet)
                "黑名单: $list"
            } else VpnFilter.setBlackList(GradientApplicaion.context, mySet)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        //2.将connectStrategy存到connectPlan
        connectPlan = configData.resp.strategys[0].strategyConfigs as ArrayList<StrategyConfig>

        //处理接口配置属性
        dealAdConfigMap(configData.resp.adOuter)

    }

    /**
     * 获取本地的连接策略配置
     */
    fun initConnectPlan() {
        // Builds the default strategy list from a bundled string resource; a later dealConfig
        // overwrites it with the first server strategy.
        val gData = GradientApplicaion.context.getString(R.string.connect_plan)
        val listType: Type = object : TypeToken<List<StrategyConfig>>() {}.type
        val connectPlanList: List<StrategyConfig> = Gson().fromJson(gData, listType)
        connectPlan = connectPlanList.toList() as ArrayList<StrategyConfig>
        "本地连接策略:$connectPlan"
    }

    /**
     * 获取本地配置
     */
    suspend fun useConfigSp() {
        // When the cache is missing, useLocalCOnfig has already applied the asset config, so
        // dealConfig then runs a second time on the same object.
        val config = getConfigSp() ?: useLocalCOnfig()
        config?.run { dealConfig(this) }
    }

    /**
     * 读取缓存文件
     */
    private suspend fun getConfigSp(): ConfigItem? {
        // A missing file, as on first run, or unreadable JSON makes this return null. A config read
        // here becomes configData, as in useLocalCOnfig.
        return withContext(Dispatchers.IO) {
            try {
                val localData =
                    GradientApplicaion.context.openFileInput("CONFIGFILE").use { stream ->
                        stream.readBytes().decodeToString()
                    }
                Gson().fromJson(localData, ConfigItem::class.java)?.also { configData = it }
            } catch (e: Exception) {
                "getConfigSp: fail ${e.message}"
                null
            }
        }
    }


    /**
     * 保存接口数据到本地文件
     */
    private suspend fun saveConfigSp(configData: ConfigItem): Any {
        return withContext(Dispatchers.IO) {
            try {
                // The JSON is serialized before the file is opened, so a serialization error
                // leaves the existing cache untouched.
                val convertToJson = Gson().toJson(configData).toByteArray()
                // MODE_PRIVATE replaces the file's contents on each save instead of appending to
                // them.
                GradientApplicaion.context.openFileOutput("CONFIGFILE", MODE_PRIVATE)
                    .use { stream ->
                        stream.write(convertToJson)
                        stream.flush()
                    }
            } catch (e: Exception) {
                Log.d(TAG, "saveConfigSp: fail ${e.message}")
            }
        }
    }


    /**
     * 获取ip
     */
    suspend fun getIpLoaciton() {
        withContext(Dispatchers.IO) {
            try {
                val ipInfo = Api.getApiService.getIpLocation()
                // The country code is compared without regard to case, so both "CN" and "cn" count
                // as China.
                if (ipInfo.countryCode.equals("cn", true)) {
                    //是中国
                    isCNLiveData.postValue(true)
                } else {
                    // postValue is used because this runs on an IO thread, and setValue requires
                    // the main thread.
                    isCNLiveData.postValue(false)
                }
            } catch (e: Exception) {
                "getIpLoaciton: fail${e.message}"
            }
        }
    }

    /**
     * 定时刷新服务器数据
     */
    suspend fun refreverConfig(): Boolean {
        // withContext waits for its child coroutines, so this call stays suspended until the
        // polling loop is cancelled.
        return withContext(Dispatchers.IO) {
            async {
                // The loop waits first, so the first refresh happens one full interval after the
                // start.
                while (isActive) {
                    delay(configRefreshTime)
                    requestConfig()
                }
            }.start()
        }
    }

    /**
     * 获取接口数据
     */
    suspend fun requestConfig(): Int {
        return withContext(Dispatchers.IO) {
            try {
                GradientApplicaion.firebaseAnalytics.logEvent("own_api_config") {}
                // Assigned before dealConfig, so configData holds the new response even if
                // applying or saving it fails.
                configData = Api.getApiService.getConfig()
                dealConfig(configData)
                // Saved only after dealConfig returns, so a response that throws while being
                // applied is logged as an error and never cached.
                saveConfigSp(configData)
                GradientApplicaion.firebaseAnalytics.logEvent("own_api_config_success") {}
                Log.d(TAG, "requestConfig: success $configData")
            } catch (e: Exception) {
                GradientApplicaion.firebaseAnalytics.logEvent("own_api_config_error") {
                    param("own_errormsg", e.message.toString())
                }
                Log.d(TAG, "requestConfig: fail ${e.message}")
            }
        }
    }

    //获取本地配置文件
    suspend fun useLocalCOnfig(): ConfigItem? {
        return withContext(Dispatchers.IO) {
            try {
                GradientApplicaion.context.assets.open("config").use {
                    val localConfig = it.readBytes().decodeToString()
                    // The parsed asset replaces configData before it is applied.
                    configData = Gson().fromJson(localConfig, ConfigItem::class.java)
                    "useLocalCOnfig: success $configData"
                    dealConfig(configData)
                    it.close()
                }
                configData
            } catch (e: Exception) {
                "useLocalCOnfig: fail ${e.message}"
                null
            }
        }
    }

}
