/*
 * Tests the ad manager after AppTest's app start: a home-screen native ad and its click limit,
 * which full-screen ad a place gets from the pool, and when failed loads release the splash. Ads
 * handed out reach the test through the two callbacks, which both append to one shared list. take
 * clears that list before each pool request and expects exactly one hand-out. config replaces the
 * ad configuration, so the pool a test drains and refills is under its own settings. Every test
 * calls awaitStart before touching the ad manager.
 */
package jobs

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.example.myapplication.admanager.AdManager
import com.example.myapplication.admanager.base.AdDetail
import com.example.myapplication.admanager.callback.IntAdCallBack
import com.example.myapplication.admanager.callback.SmallAdCallBack
import com.example.myapplication.extension.sp
import com.example.myapplication.ui.activitys.MainActivity
import com.module.openvpn.vpncore.VpnListener
import com.module.openvpn.vpncore.base.VPN.VPNState
import com.speedconnect.best.R
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AdsTest : AppTest() {
    /**
     * Filled by both callbacks; a null from the full-screen callback means the pool had nothing,
     * which ends the drain loops below.
     */
    private val got = mutableListOf<AdDetail?>()
    private val full = object : IntAdCallBack {
        override fun getFullAdInstance(adDetail: AdDetail?) { got += adDetail }
        override fun onClickClose() {}
    }
    private val small = object : SmallAdCallBack {
        override fun getSmallAdInstance(adDetail: AdDetail) { got += adDetail }
        override fun navClick() {}
    }

    /** Full-screen places only; [id] "" makes their loads fail. */
    private fun config(startOpen: Boolean, id: String = "x") = AdManager.initAdConfig(mapOf(
        "start" to AdDetail(id, 1, "start", 1, "start", startOpen),
        "home" to AdDetail(id, 1, "nav", 1, "home", false),
        "finish" to AdDetail(id, 1, "int", 2, "finish", true),
        "report" to AdDetail(id, 1, "nav", 1, "report", false)))

    /**
     * Clearing first lets single() see only this request's answer; it throws if the pool answered
     * with no callback or with several.
     */
    private fun take(place: String): AdDetail? {
        got.clear()
        AdManager.getAdFromPool(place)
        return got.single()
    }

    @Test
    fun homeScreenGetsPooledNativeAdsUntilClickLimit() {
        awaitStart()
        // Marks the app as used and the guide as seen, so MainActivity opens straight to the home
        // screen; a last click time of 0 is more than a day old, so resetNavLimit lifts any click
        // limit.
        sp.edit().putBoolean("FIRST_USE_APP", false).putBoolean("GUIDER", false).putLong("Last_Click_Time", 0).commit()
        AdManager.resetNavLimit()
        val main = host.launch(MainActivity::class.java)
        host.run(200)
        val adLayout = main.findViewById<FrameLayout>(R.id.ad_layout)
        // The first pooled native ad is bound into ad_layout by the time host.run(200) returns.
        assertEquals("Test ad", adLayout.findViewById<TextView>(R.id.ad_title).text)
        // Refilled after the hand-out, with an ad loaded without the VPN; once it connects that one is replaced.
        VpnListener.curVpnState = VPNState.CONNECTED
        AdManager.replacetoVpnAd()
        host.run(100)
        // VpnListener's state is shared by all later code, so it goes back to not connected once
        // the swap has run.
        VpnListener.curVpnState = VPNState.NOT_CONNECT
        AdManager.setSmallCallBack(small)
        got.clear()
        // Three requests also cover refills, and every home ad handed out must have been loaded
        // while connected.
        repeat(3) { AdManager.getAdFromPool("home") }
        assertTrue(got.isNotEmpty() && got.all { it!!.isVpnConnected })
        // native_max clicks on the install button reach the click limit, after which native loads
        // are not allowed.
        repeat(AdManager.native_max) { adLayout.findViewById<View>(R.id.install_tv).performClick() }
        assertFalse(AdManager.canShowLoadNav)
        AdManager.resetNavLimit()
        // The reset does nothing while the last click is recent.
        assertFalse(AdManager.canShowLoadNav)
        // Moves the last click 86400000 ms (24 hours) back, after which the same reset lifts the
        // limit.
        sp.edit().putLong("Last_Click_Time", System.currentTimeMillis() - 86400000L).commit()
        AdManager.resetNavLimit()
        assertTrue(AdManager.canShowLoadNav)
    }

    @Test
    fun fullPoolGivesThePlaceFirstElseTheHighestValue() {
        awaitStart()
        config(false)
        AdManager.setIntCallBack(full)
        // Empties whatever the app start pooled, so the next hand-outs come only from the loads
        // below.
        while (take("start") != null) {}
        AdManager.loaddAds("finish")
        host.run(100)
        // With only finish's ad pooled, a request for start is answered with that ad.
        assertEquals("finish", take("start")!!.place)
        config(true)
        AdManager.loaddAds("start", "finish")
        host.run(100)
        // Once both are pooled, each place is given its own ad first.
        assertEquals("start", take("start")!!.place)
        assertEquals("finish", take("finish")!!.place)
    }

    @Test
    fun twoLoadFailuresReleaseTheSplash() {
        awaitStart()
        config(false)
        AdManager.setIntCallBack(full)
        while (take("start") != null) {}
        // An empty id makes every load below fail.
        config(true, "")
        // Clears the failure and done flags for both places, so each failure's effect shows on its
        // own.
        AdManager.speedFailFlag.clear()
        AdManager.speedFlag.removeAll(listOf("start", "finish"))
        AdManager.loaddAds("finish")
        host.run(100)
        // One failure alone does not flag start.
        assertFalse("start" in AdManager.speedFlag)
        AdManager.loaddAds("start")
        host.run(100)
        // After the second failure start is flagged, and finish is still not.
        assertTrue("start" in AdManager.speedFlag && "finish" !in AdManager.speedFlag)
    }
}
