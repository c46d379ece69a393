/*
 * Tests the app start's config and server-list work: what it fetches from the stub server, how a
 * cached config file is preferred over the bundled asset, how dealConfig turns config fields into
 * ConfigManager settings, and how the smart server is chosen. roots reads the server list LiveData
 * as root nodes, each holding child nodes that carry a server entry. bundled parses the config
 * asset with Gson, and tests change a copy of it. Each test waits for the start with awaitStart
 * before reading or overwriting these shared singletons.
 */
package jobs

import com.example.myapplication.GradientApplicaion
import com.example.myapplication.entity.ConfigItem
import com.example.myapplication.extension.sp
import com.example.myapplication.manager.ConfigManager
import com.example.myapplication.manager.VpsManager
import com.example.myapplication.pkg_ver
import com.example.myapplication.ui.provider.VpsChildNode
import com.example.myapplication.ui.provider.VpsRootNode
import com.google.gson.Gson
import com.module.openvpn.vpncore.util.VpnFilter
import host.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AppStartJobTest : AppTest() {

    /**
     * Throws if the list has not been posted yet or holds a node that is not a root.
     */
    private fun roots() = VpsManager.vpsListLiveData.value!!.map { it as VpsRootNode }

    private fun bundled() = Gson().fromJson(app.assets.open("config").reader(), ConfigItem::class.java)

    @Test
    fun startLoadsConfigAndServersFromTheServer() {
        // Cleared first, so the assertion below shows that this start set it.
        ConfigManager.isCNLiveData.value = null
        awaitStart()
        assertTrue(GradientApplicaion.sign.isNotEmpty())
        // The sign the app computed is the one the stub server received last.
        assertEquals(GradientApplicaion.sign, server.lastSign)
        assertTrue(app.getFileStreamPath("CONFIGFILE").exists())
        assertFalse(ConfigManager.isCNLiveData.value!!)
        val roots = roots()
        // Three roots whose first servers lie in three different areas, and five servers in all.
        assertEquals(listOf("America", "Asia", "Europe"), roots.map { (it.childs[0] as VpsChildNode).gratis.serverArea }.sorted())
        assertEquals(5, roots.sumOf { it.childs.size })
        // The first root is US and is marked selected; the smart server is also from US, with a
        // measured ping above zero.
        assertTrue(roots[0].country == "US" && roots[0].isSelected)
        val smart = VpsManager.selectedServer.value!!
        assertTrue(smart.serverCou == "US" && smart.isSelected && smart.ping > 0)
    }

    @Test
    fun cachedConfigWinsOverTheBundledOne() = runBlocking {
        awaitStart()
        // A copy of the bundled config with loading_max 3, written as the cached file that
        // useConfigSp should read.
        val cached = bundled().let { it.copy(resp = it.resp.copy(loading_max = 3)) }
        app.openFileOutput("CONFIGFILE", 0).use { it.write(Gson().toJson(cached).toByteArray()) }
        ConfigManager.useConfigSp()
        // loading_max is copied into SPLASH_TIME.
        assertEquals(3, sp.getInt("SPLASH_TIME", 0))
        assertEquals(3, ConfigManager.configData.resp.loading_max)
        app.deleteFile("CONFIGFILE")
        ConfigManager.useConfigSp()
        // With the file gone, the bundled value 8 applies again.
        assertEquals(8, sp.getInt("SPLASH_TIME", 0))
    }

    @Test
    fun dealConfigRules() {
        awaitStart()
        val base = bundled()
        // Builds a config with linking_max 2 and the given minimum app version, replace_home and
        // comma-separated black list, then hands it to dealConfig.
        fun deal(minApp: Int, replaceHome: Boolean, black: String) = ConfigManager.dealConfig(
            base.copy(resp = base.resp.copy(linking_max = 2, replace_home = replaceHome, request_ad = black,
                updateMessage = base.resp.updateMessage.copy(minApp = minApp))))
        deal(pkg_ver, true, "a.b,c.d,a.b")
        // linking_max 2 becomes 120000, which is 60000 per unit.
        assertEquals(120000L, ConfigManager.linkMaxTime)
        assertTrue(ConfigManager.isUpdate)
        // replace_home true leaves isReplaceHome false; the second call below shows the reverse.
        assertFalse(ConfigManager.isReplaceHome)
        // The list is split on commas and the repeated "a.b" is kept once.
        assertEquals(setOf("a.b", "c.d"), VpnFilter.getBlackList(app))
        // A minimum version below pkg_ver clears isUpdate.
        deal(pkg_ver - 1, false, "")
        assertFalse(ConfigManager.isUpdate)
        assertTrue(ConfigManager.isReplaceHome)
        // Puts the unchanged bundled config back for later tests.
        ConfigManager.dealConfig(base)
    }

    @Test
    fun smartServerComesFromBestCountryElseLowestPing() = runBlocking {
        awaitStart()
        // JP and US are in the list and XX is not, so XX makes the choice fall back to the lowest
        // ping.
        for (best in listOf("JP", "XX", "US")) {
            sp.edit().putString("BEST_COUNTRY", best).commit()
            VpsManager.useVpsSp()
            host.run(100)
            val roots = roots()
            val smart = VpsManager.selectedServer.value!!
            if (best == "XX") assertEquals(smart, VpsManager.getSmartNode()!!.gratis) // the lowest ping
            else assertEquals(best, smart.serverCou)
            // Whatever the choice, the first root is the only selected one and each root holds
            // servers of one area.
            assertTrue(roots[0].isSelected && roots.drop(1).none { it.isSelected })
            roots.forEach { r -> assertEquals(1, r.childs.map { (it as VpsChildNode).gratis.serverArea }.toSet().size) }
        }
    }
}
