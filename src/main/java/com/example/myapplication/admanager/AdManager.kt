/*
 * Keeps loaded ads in two in-memory queues and hands them to whichever callbacks are registered: a
 * small pool for banner and native ads, and a full pool for interstitial and app-open ads. Callers
 * first supply the per-place configuration with initAdConfig and register the two callbacks.
 * getAdFromPool then either serves a pooled ad for a place or starts a load through toLoadAd,
 * which picks a loader by the configured type; that loader pools the result in its success
 * callback. After each hand-out, checkAdPool refills missing places, and it requests "finish" and
 * "report" only while the VPN is connected. Per-place loading and pending-request flags prevent
 * duplicate loads, while speedFlag, speedFailFlag and startLiveData record which startup loads
 * have settled and notify observers.
 */
package com.example.myapplication.admanager

import androidx.core.content.edit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.example.myapplication.GradientApplicaion
import com.example.myapplication.admanager.ads.BannerAdInstance
import com.example.myapplication.admanager.ads.IntAdInstanceInstance
import com.example.myapplication.admanager.ads.NavAdInstanceInstance
import com.example.myapplication.admanager.ads.OpenAdInstance
import com.example.myapplication.admanager.base.AdDetail
import com.example.myapplication.admanager.callback.IntAdCallBack
import com.example.myapplication.admanager.callback.SmallAdCallBack
import com.example.myapplication.extension.getMoringTimes
import com.example.myapplication.extension.sp
import com.example.myapplication.manager.ConfigManager
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.logEvent
import com.module.openvpn.vpncore.VpnListener
import com.module.openvpn.vpncore.base.VPN
import java.util.concurrent.ConcurrentLinkedQueue

//集中管理所有广告
object AdManager : DefaultLifecycleObserver {
    private const val TAG = "AdLog"
    /**
     * Per-place configuration keyed by place name. While it is null no load starts, because
     * getAdFromPool, loaddAds and replacetoVpnAd all check it before calling toLoadAd.
     */
    private var adConfigMap: Map<String, AdDetail>? = null
    /**
     * Receives full-screen ads, or null when none is ready, plus close events. While unset the ?.
     * calls skip delivery, but getAdFromPool still removes the chosen ad from the pool.
     */
    private var intAdCallBack: IntAdCallBack? = null
    private var smallAdCallBack: SmallAdCallBack? = null

    // 小广告池
    private var smallAdPool = ConcurrentLinkedQueue<AdDetail>()

    // 大广告池
    private var fullAdPool = ConcurrentLinkedQueue<AdDetail>()

    //加载广告标志位
    private var adLoadingState = LinkedHashMap<String, Boolean>()

    //请求广告标志位
    private var adRequestState = LinkedHashMap<String, Boolean>()

    //限制点击
    var canShowLoadNav = false
    /**
     * Native ad clicks counted since resetNavLimit last zeroed it.
     */
    private var count = 0
    /**
     * Number of native clicks after which home loads are blocked.
     */
    var native_max = 3
    /**
     * Each native click adds one to count. With the default native_max of 3, the third click
     * clears canShowLoadNav and stores the click time for resetNavLimit to compare against later.
     */
    fun nvaClick() {
        count += 1
        if (count >= native_max) {
            canShowLoadNav = false
            // The core-ktx edit block applies the change asynchronously, because it calls apply()
            // by default.
            sp.edit {
                putLong("Last_Click_Time", System.currentTimeMillis())
            }
        }
    }

    /**
     * Entry point for every load. canShowLoadNav starts false, so resetNavLimit must set it before
     * any "home" load can run. A blocked home request still marks "home" as settled and posts
     * true, so observers of startLiveData are notified.
     */
    private fun toLoadAd(ad_place: String, adDetail: AdDetail, isSHow: Boolean = false) {
        if (!canShowLoadNav && ad_place == "home") {
            if (!speedFlag.contains("home")) speedFlag.add("home")
            startLiveData.value = true
            return
        }

        // A second request for a place that is already loading returns here. Each loader's success
        // and failure callbacks clear this flag again.
        if (adLoadingState[ad_place] == true) {
            "$ad_place is loading........"
            return
        }
        adLoadingState[ad_place] = true
        "------------------ load $ad_place id:${adDetail.adId} ------------------"

        // The type string comes from the AdDetail configured for the place. A type outside these
        // four starts no loader.
        when (adDetail.type) {
            "ban" -> {//横幅
                toLoadBannerAd(ad_place, adDetail, isSHow)
            }

            "int" -> {//插屏
                toLoadIntAd(ad_place, adDetail)
            }

            "nav" -> {//原生
                toLoadNavAd(ad_place, adDetail, isSHow)
            }

            "start" -> {//开屏
                toLoadOpenAd(ad_place, adDetail)
            }
        }
    }

    /**
     * Pools the banner and, when isSHow is true or a caller is waiting, hands it straight to the
     * small callback and takes it back out of the pool. For example, getAdFromPool("home") with an
     * empty small pool passes isSHow = true.
     */
    private fun toLoadBannerAd(adPlace: String, adDetail: AdDetail, isSHow: Boolean) {
        BannerAdInstance().apply {
            addCallBackDsl {
                onLoadedSuccess {
                    adDetail.setAdObj(it)
                    // Stamps the ad in whole hours since the epoch. For example, 7,200,000 ms
                    // divided by 3,600,000 gives hour 2.
                    adDetail.time = System.currentTimeMillis() / 3600000
                    adLoadingState[adPlace] = false
                    smallAdPool.add(adDetail)
                    // adRequestState is set by getAdFromPool when a caller asked for this place
                    // while the load was still running.
                    if (isSHow || adRequestState[adPlace] == true) {
                        smallAdCallBack?.getSmallAdInstance(adDetail)
                        smallAdPool.remove(adDetail)
                        adRequestState[adPlace] = false
                    }
                    "$adPlace loaded success 小广告池里广告数量:${smallAdPool.size} ad_hashCode:${it.hashCode()}"
                    if (!speedFlag.contains("home")) speedFlag.add("home")
                    startLiveData.value = true
                }
                onLoadedFail { code, msg ->
                    "$adPlace loaded  fail 小广告池里广告数量:${smallAdPool.size} code:$code,msg:$msg"
                    adLoadingState[adPlace] = false
                    if (!speedFlag.contains("home")) speedFlag.add("home")
                    startLiveData.value = true
                }
                // A banner being shown triggers a refill, so places missing from the pools are
                // requested again.
                onAdShow() {
                    "$adPlace 横幅广告展示 onAdShow "
                    checkAdPool()
                }
            }
        }.loadAd(adDetail.adId)
    }

    /**
     * Interstitial results go only into the full pool; they are never delivered directly. A caller
     * gets one on its next getAdFromPool call.
     */
    private fun toLoadIntAd(adPlace: String, adDetail: AdDetail) {
        val startTime = System.currentTimeMillis()
        GradientApplicaion.firebaseAnalytics.logEvent("get_adfinish", ParametersBuilder().bundle)
        IntAdInstanceInstance().apply {
            addCallBackDsl {
                onLoadedSuccess {
                    adDetail.setAdObj(it)
                    adDetail.time = System.currentTimeMillis() / 3600000
                    adLoadingState[adPlace] = false
                    fullAdPool.add(adDetail)
                    "$adPlace loaded success 大屏广告池里广告数量:${fullAdPool.size} hash_code:${it.hashCode()} vpn:${adDetail.isVpnConnected}"

                    val endTime = System.currentTimeMillis()
                    GradientApplicaion.firebaseAnalytics.logEvent("get_adfinish_success") {
                        // Load duration in milliseconds, measured from just before the loader was
                        // created.
                        param("get_time", endTime - startTime)
                    }
                    "插页的get_time:" + (endTime - startTime)
                    // A successful interstitial marks startup progress only when it was loaded for
                    // "start".
                    if (adPlace == "start") {
                        if (!speedFlag.contains("start")) speedFlag.add("start")
                        startLiveData.value = true
                    }
                }
                onLoadedFail { code, msg ->
                    GradientApplicaion.firebaseAnalytics.logEvent("get_adfinish_fail") {
                        param("get_errormsg", msg)
                    }
                    "$adPlace loaded  fail 大屏广告池里广告数量:${fullAdPool.size} code:$code,msg:$msg"
                    adLoadingState[adPlace] = false
                    // Each interstitial failure adds "2" to speedFailFlag. Once two failures have
                    // been collected, "finish" counts as settled. App-open failures add to the
                    // same list, so one failure of each kind is enough.
                    if (!speedFlag.contains("finish")) {
                        speedFailFlag.add("2")
                        if (speedFailFlag.size >= 2) {
                            speedFlag.add("finish")
                            startLiveData.value = true
                        }
                    }

                }
                onAdShow {
                    "$adPlace onAdShow hash_code:${adDetail.getAdObj().hashCode()}"
                }
                // Closing the ad is forwarded so the registered full-screen callback can continue
                // its flow.
                onAdClose {
                    intAdCallBack?.onClickClose()
                    "$adPlace onAdClose"
                }
            }
        }.loadAd(adDetail.adId)
    }

    /**
     * Stores the loaded ad on the result of adDetail.clone() rather than on the configured entry
     * from adConfigMap. The configured entry stays as the template for the next load.
     */
    private fun toLoadNavAd(adPlace: String, adDetail: AdDetail, isSHow: Boolean) {
        var startTime = System.currentTimeMillis()
        if (adPlace == "home") {
            GradientApplicaion.firebaseAnalytics.logEvent("get_adhome", ParametersBuilder().bundle)
        } else {
            GradientApplicaion.firebaseAnalytics.logEvent("get_adreport", ParametersBuilder().bundle)
        }
        NavAdInstanceInstance().apply {
            addCallBackDsl {
                onLoadedSuccess {
                    "$adPlace before,${adDetail.hashCode()}"
                    val clone = adDetail.clone()
                    "$adPlace after,${clone.hashCode()}"
                    clone.setAdObj(it)
                    clone.time = System.currentTimeMillis() / 3600000
                    adLoadingState[adPlace] = false
                    // Drops pooled "home" ads that were loaded without VPN before adding the new
                    // one, so a reload from replacetoVpnAd replaces them. ConcurrentLinkedQueue
                    // iterators are weakly consistent, so removing entries inside forEach does not
                    // throw.
                    smallAdPool.forEach { ad ->
                        if (ad.place == "home" && !ad.isVpnConnected) {
                            smallAdPool.remove(ad)
                            checkAdPool()
                        }
                    }
                    smallAdPool.add(clone)
                    "$adPlace loaded success 小广告池里广告数量:${smallAdPool.size} ad_hashCode:${clone.getAdObj().hashCode()} vpn:${clone.isVpnConnected}"
                    // Direct delivery works as in the banner loader. checkAdPool then reloads the
                    // place this ad just left empty.
                    if (isSHow || adRequestState[adPlace] == true) {
                        smallAdCallBack?.getSmallAdInstance(clone)
                        smallAdPool.remove(clone)
                        adRequestState[adPlace] = false
                        checkAdPool()
                    }
                    var endTime = System.currentTimeMillis()
                    // Timing events are split by place: "home" gets its own event and every other
                    // place reports as "report".
                    if (adPlace == "home") {
                        GradientApplicaion.firebaseAnalytics.logEvent("get_adhome_success") {
                            param("get_time", endTime - startTime)
                        }
                        "home的get_time:" + (endTime - startTime)
                    } else {
                        GradientApplicaion.firebaseAnalytics.logEvent("get_adreport_success") {
                            param("get_time", endTime - startTime)
                        }
                        "report的get_time:" + (endTime - startTime)
                    }
                    if (!speedFlag.contains("home")) speedFlag.add("home")
                    startLiveData.value = true
                }
                onLoadedFail { code, msg ->
                    if (adPlace == "home") {
                        GradientApplicaion.firebaseAnalytics.logEvent("get_adhome_fail") {
                            param("get_errormsg", msg)
                        }
                    } else {
                        GradientApplicaion.firebaseAnalytics.logEvent("get_adreport_fail") {
                            param("get_errormsg", msg)
                        }
                    }
                    "$adPlace loaded  fail 小广告池里广告数量:${smallAdPool.size} code:$code,msg:$msg"
                    adLoadingState[adPlace] = false
                    if (!speedFlag.contains("home")) speedFlag.add("home")
                    startLiveData.value = true
                }
                onAdShow {

                }
                // A click counts toward the home limit through nvaClick before the small callback
                // is notified.
                onAdClick {
                    "$adPlace onClick"
                    nvaClick()
                    smallAdCallBack?.navClick()
                }
            }
        }.loadAd(adDetail.adId)
    }

    /**
     * App-open results are cloned and pooled like native ads. They are not delivered directly;
     * getAdFromPool serves them on a later call.
     */
    private fun toLoadOpenAd(adPlace: String, adDetail: AdDetail) {
        val startTime = System.currentTimeMillis()
        GradientApplicaion.firebaseAnalytics.logEvent("get_adstart", ParametersBuilder().bundle)
        OpenAdInstance().apply {
            addCallBackDsl {
                onLoadedSuccess {
                    val clone = adDetail.clone()
                    clone.setAdObj(it)
                    clone.time = System.currentTimeMillis() / 3600000
                    adLoadingState[adPlace] = false

                    // Removes pooled "start" ads that were loaded without VPN, so the new clone
                    // takes their place.
                    fullAdPool.forEach { ad ->
                        if (ad.place == "start" && !ad.isVpnConnected) {
                            fullAdPool.remove(ad)
                        }
                    }
                    fullAdPool.add(clone)

                    "$adPlace loaded success 大屏广告池里广告数量:${fullAdPool.size} hash_code:${it.hashCode()} vpn:${clone.isVpnConnected}"

                    val endTime = System.currentTimeMillis()
                    GradientApplicaion.firebaseAnalytics.logEvent("get_adstart_success") {
                        param("get_time", endTime - startTime)
                    }
                    "开屏的get_time:" + (endTime - startTime)
                    // Success marks "start" as settled and notifies observers even if "start" was
                    // already marked.
                    if (!speedFlag.contains("start")) {
                        speedFlag.add("start")
                    }
                    startLiveData.value = true
                }
                onLoadedFail { code, msg ->
                    GradientApplicaion.firebaseAnalytics.logEvent("get_adstart_fail") {
                        param("get_errormsg", msg)
                    }
                    "$adPlace loaded  fail 大屏广告池里广告数量:${fullAdPool.size} code:$code,msg:$msg"
                    adLoadingState[adPlace] = false
                    // Each app-open failure adds "3". Once speedFailFlag holds two entries from
                    // either loader, "start" counts as settled and observers are notified.
                    if (!speedFlag.contains("start")) {
                        speedFailFlag.add("3")
                        if (speedFailFlag.size >= 2) {
                            speedFlag.add("start")
                            startLiveData.value = true
                        }
                    }
                }
                onAdShow {
                    "$adPlace onAdShow hash_code"
                }
                // Closing an app-open ad goes to the same close callback used by interstitials.
                onAdClose {
                    intAdCallBack?.onClickClose()
                    "$adPlace onAdClose"
                }
            }
        }.loadAd(adDetail.adId)
    }

    /*
    * 检查是否需要再请求下
    * */
    fun checkAdPool() {
        // Empty pools clear their startup flags: an empty small pool removes "home" and an empty
        // full pool removes "finish". For example, after the last small ad is handed out, "home"
        // must be loaded and marked again.
        if (smallAdPool.isEmpty()) {
            speedFlag.remove("home")
        }
        if (fullAdPool.isEmpty()) {
            speedFlag.remove("finish")
        }

        // Without a VPN connection only "start" and "home" are refilled; "finish" and "report"
        // wait until it connects.
        if (VpnListener.curVpnState == VPN.VPNState.CONNECTED) {
            loaddAds("start", "home", "finish", "report")
        } else {
            loaddAds("start", "home")
        }
    }

    /**
     *  从广告池里拿广告
     *  大屏: 优先取出当前位置的广告，没有则按value降序取出第一个
     *  小屏: 优先取出当前位置的广告，没有则按value降序取出第一个
     *  池子里没有对应广告时去加载
     */
    fun getAdFromPool(ad_place: String) {
        // For "finish" and "report", a pool counts as empty when it holds no ad for that exact
        // place. For "start" and "home", any ad in the matching pool counts. Unknown places are
        // treated as full-screen with nothing pooled.
        var poolEmpty = false
        var isBigAd = false
        when (ad_place) {
            "finish" -> {
                poolEmpty = true
                fullAdPool.forEach {
                    if (it.place == ad_place) {
                        poolEmpty = false
                    }
                }
                isBigAd = true
            }

            "start" -> {
                poolEmpty = fullAdPool.isEmpty()
                isBigAd = true
            }

            "home" -> {
                poolEmpty = smallAdPool.isEmpty()
            }

            "report" -> {
                poolEmpty = true
                smallAdPool.forEach {
                    if (it.place == ad_place) {
                        poolEmpty = false
                    }
                }
            }

            else -> {
                poolEmpty = true
                isBigAd = true
            }
        }

        //池子里没广告了
        if (poolEmpty) {
            // A pending request is recorded only for small places that are already loading, so the
            // running load delivers its ad on success.
            if (adLoadingState[ad_place] == true && !isBigAd) {
                adRequestState[ad_place] = true
            }
            // Passing !isBigAd makes small loads deliver on success, while full-screen loads only
            // fill the pool. A missing entry or ad_open false starts nothing.
            if (adConfigMap != null) {
                if (adConfigMap?.get(ad_place) != null && adConfigMap!![ad_place]!!.ad_open) {
                    toLoadAd(ad_place, adConfigMap!![ad_place]!!, !isBigAd)
                } else {
                    "loadAd:$ad_place 关闭 不请求广告"
                }
            }
            // Full-screen requests with nothing pooled get null at once instead of waiting for the
            // load.
            if (isBigAd) intAdCallBack?.getFullAdInstance(null)
            return
        }

        // Here the full pool is non-empty. sortedList.last().value is the smallest value, so every
        // ad passes the >= check and list.first() is the highest-valued ad. For example, values 5,
        // 2 and 8 sort to 8, 5, 2 and the ad with value 8 is served.
        if (isBigAd) {
            var sortedList = fullAdPool.sortedByDescending { it.value }
            val value = sortedList.last().value
            var placeAd: AdDetail? = null
            // forEach keeps overwriting placeAd, so the last matching ad in queue order wins.
            fullAdPool.forEach {
                if (it.place == ad_place) {
                    placeAd = it
                }
            }
            if (placeAd == null) {
                val list = ArrayList<AdDetail>()
                //没有当前位置的广告，按value降序取池子里的其他广告
                sortedList.forEach {
                    if (it.value >= value) {
                        list.add(it)
                    }
                }
                if (list.isNotEmpty()) {
                    intAdCallBack?.getFullAdInstance(list.first())
                    fullAdPool.remove(list.first())
                    checkAdPool()
                    return
                }

                intAdCallBack?.getFullAdInstance(null)
                checkAdPool()
                return
            }

            intAdCallBack?.getFullAdInstance(placeAd)
            fullAdPool.remove(placeAd)
            checkAdPool()
        } else {
            // Small ads follow the same rule: an ad for the place itself first, otherwise the
            // highest value in the small pool.
            var placeAd: AdDetail? = null
            smallAdPool.forEach {
                if (it.place == ad_place) {
                    placeAd = it
                }
            }
            if (placeAd == null) {
                var sortedList = smallAdPool.sortedByDescending { it.value }
                if (sortedList.isNotEmpty()) {
                    smallAdCallBack?.getSmallAdInstance(sortedList.first())
                    smallAdPool.remove(sortedList.first())
                    checkAdPool()
                }
                return
            }
            smallAdCallBack?.getSmallAdInstance(placeAd)
            smallAdPool.remove(placeAd)
            checkAdPool()
        }
    }

    /**
     * 加载池子里还没有的广告位
     */
    fun loaddAds(vararg ads: String) {
        // Starts loads only for places that have no ad in their pool. Once adConfigMap is set,
        // each name passed must have an entry, since the !! lookup throws NullPointerException
        // otherwise.
        ads.forEach {
            var contain = false
            when (it) {
                "home", "report" -> {
                    contain = smallAdPool.any { ad -> ad.place == it }
                }

                "finish", "start" -> {
                    contain = fullAdPool.any { ad -> ad.place == it }
                }
            }
            // Skips to the next place name; unknown names are never counted as pooled.
            if (contain) return@forEach
            if (adConfigMap != null) {
                if (adConfigMap!![it]!!.ad_open) {
                    toLoadAd(it, adConfigMap!![it]!!)
                } else {
                    "laodAds:$it 关闭 不请求广告"
                }
            }
        }
    }

    /*
    * 判断过天限制加载
    * */
    fun resetNavLimit() {
        // With no stored click the default 0 is compared. Home loads are re-enabled and the click
        // count zeroed once getMoringTimes() exceeds that value by at least 1.
        val time = sp.getLong("Last_Click_Time", 0)
        if (getMoringTimes() - time >= 1) {
            canShowLoadNav = true
            count = 0
        }
    }

    /**
     * Startup places that have settled: "home", "start" or "finish". speedFailFlag collects one
     * failure code per failed full-screen load.
     */
    var speedFlag = mutableListOf<String>()
    var speedFailFlag = mutableListOf<String>()
    /**
     * Observers are told after each settled load. MutableLiveData.setValue must run on the main
     * thread, which these assignments in the load callbacks rely on.
     */
    var startLiveData = MutableLiveData<Boolean>()

    /**
     * Once the VPN connects, "start" and "home" ads pooled without it are loaded again; the load
     * callbacks drop the old ones.
     */
    fun replacetoVpnAd() {
        // Reloads go through toLoadAd, so they respect ad_open, the per-place loading flag and the
        // home click limit.
        if (fullAdPool.any { it.place == "start" && !it.isVpnConnected }) {
            adConfigMap?.get("start")?.let { if (it.ad_open) toLoadAd("start", it) }
        }
        if (smallAdPool.any { it.place == "home" && !it.isVpnConnected }) {
            adConfigMap?.get("home")?.let { if (it.ad_open) toLoadAd("home", it) }
        }
    }

    /**
     * Replaces the whole configuration map. It must be set before any load can start.
     */
    fun initAdConfig(map: Map<String, AdDetail>) {
        adConfigMap = map
    }

    /**
     * Keeps one full-screen listener; a later call replaces the previous one.
     */
    fun setIntCallBack(l: IntAdCallBack) {
        intAdCallBack = l
    }

    /**
     * Keeps one small-ad listener; a later call replaces the previous one.
     */
    fun setSmallCallBack(l: SmallAdCallBack) {
        smallAdCallBack = l
    }

}
