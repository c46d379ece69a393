/*
 * Reads device and app facts from GradientApplicaion.context once, when these top-level values are
 * first accessed, so that context must be ready before then. Each lookup that can throw falls back
 * to a default (0, "1.0.0" or an empty string). necessaryParams then copies these values into one
 * JsonObject of request fields. The string constants below are shared keys and route names.
 */
package com.example.myapplication

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.example.myapplication.extension.getScreenHeight
import com.example.myapplication.extension.getScreenWidth
import com.google.gson.JsonObject

/**
 * Each read returns the current clock time in milliseconds rather than a stored value.
 */
var now_time:Long = 0
    get() {
        return System.currentTimeMillis()
    }

val pkg_name: String = GradientApplicaion.context.packageName

val pkg_ver: Int = try {
    val pkgInfo: PackageInfo =
        GradientApplicaion.context.packageManager.getPackageInfo(pkg_name, 0)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // From API 28 the long version code is narrowed to Int, which keeps only its lower 32
        // bits; older releases use the plain versionCode.
        pkgInfo.longVersionCode.toInt()
    } else pkgInfo.versionCode
} catch (e: Exception) {
    // 0 if the package lookup fails.
    0
}
val ver_name: String = try {
    GradientApplicaion.context.packageManager.getPackageInfo(pkg_name, 0).versionName
} catch (e: Exception) {
    "1.0.0"
}

val adid:String = Settings.Secure.getString(GradientApplicaion.context.contentResolver, Settings.Secure.ANDROID_ID)

val android_sdk:Int = Build.VERSION.SDK_INT

/**
 * From API 24 the first entry of the locale list is used; earlier releases expose a single locale.
 */
val language: String = if (android_sdk >= Build.VERSION_CODES.N) {
    GradientApplicaion.context.getResources().getConfiguration().locales.get(0).language
} else {
    GradientApplicaion.context.getResources().getConfiguration().locale.language
}

var countries:String = try {
    val tm = GradientApplicaion.context
        .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    tm.simCountryIso
} catch (e: Exception) {
    ""
}

var sim_network:String = try {
    val tm: TelephonyManager =
        GradientApplicaion.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // An empty network operator (for example, not registered on a network) falls back to the SIM
    // operator code.
    var networkOperator = tm.networkOperator
    if (networkOperator.length == 0) {
        networkOperator = tm.simOperator
    }
    networkOperator
} catch (e: Exception) {
    ""
}

/**
 * Same lookup as countries, so both fields carry the SIM country ISO.
 */
val sim_city:String = try {
    val tm = GradientApplicaion.context
        .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    tm.simCountryIso
} catch (e: Exception) {
    ""
}

val first_install:Long = try {
    val packageInfo: PackageInfo =
        GradientApplicaion.context.packageManager.getPackageInfo(pkg_name, 0)
    packageInfo.firstInstallTime
} catch (e: Exception) {
    0L
}
/**
 * 25 dp converted to pixels and rounded up, e.g. density 2.75 gives 68.75, then 69.0.
 */
val status_height: Double = Math.ceil((25 * GradientApplicaion.context.resources.displayMetrics.density).toDouble())
/**
 * Built once at initialization, so every field keeps its first-read value.
 */
var necessaryParams = JsonObject().apply {
    addProperty("projectName", pkg_name) // 项目名称
    addProperty("ver_code", pkg_ver) // 项目版本号
    addProperty("phoneCode", adid) //android id
    addProperty("googleId", "") //google id
    addProperty("sdkNum", android_sdk) // sdk版本
    addProperty("langue", language) // 语言
    addProperty("country", countries) // 国家
    // now_time is read only here, fixing presentTime at build time rather than at each request.
    addProperty("presentTime", now_time) //请求时间
    addProperty("publicNet", sim_network) // 网络运营商
    addProperty("phoneSim", sim_city) // sim
    addProperty("firstUnfold", first_install) //first_install[首次安装应用时间]
    addProperty("screenWidth", getScreenWidth())//screenWidth [设备宽度]
    addProperty("screenHeight", getScreenHeight()) // screenHeight[设备高度]
    addProperty("versionName", ver_name) // versionName[版本名]
    addProperty("status_height", status_height) // 状态栏高度
    // Sends the same 25 dp estimate as the status bar height.
    addProperty("nav_height", status_height) // 导航栏高度
}
const val CONFIGFILE = "CONFIGFILE"
const val SPLASH_TIME = "SPLASH_TIME" // 闪屏总时长
const val VPS_FILE = "VPS_FILE" // 抓取VPS配置
const val BEST_COUNTRY = "BEST_COUNTRY" //最佳地址缓存节点
const val AD_TYPE_OPEN = "start"  // 开屏广告路由
const val AD_TYPE_INT = "int" // 插屏广告路由
const val AD_TYPE_NAV = "nav" // 原生广告路由
const val AD_TYPE_BANNER = "ban" // 轮播广告
const val FIRST_USE_APP = "FIRST_USE_APP" //判断是否使用过应用
const val CAN_SHOW_OPEN = "CAN_SHOW_OPEN" //判断是否要展示开屏广告
/**
 * Same text as AD_TYPE_OPEN.
 */
const val AD_START = "start"
const val AD_HOME = "home"
const val AD_FINISH = "finish"
const val AD_REPORT = "report"
const val GUIDER = "GUIDER" //引导页
const val Last_Click_Time = "Last_Click_Time" //关闭广告时间
const val GooglePlay = "https://play.google.com/store/apps/details?id=com.speedconnect.best"
