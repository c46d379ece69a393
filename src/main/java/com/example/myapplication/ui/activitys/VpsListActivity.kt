/*
 * Shows the server list as grouped root and child nodes and lets the user pick one server or the
 * smart option, then closes the screen. Picking a server rewrites the selection flags in
 * VpsManager's list, marking only the chosen child and its parent. It then publishes that server
 * through selectedServer and sets MainActivity.autoConnect before finishing. If the VPN is
 * connected, switching or refreshing first asks for confirmation in a dialog. Leaving may first
 * show a pooled interstitial ad, and in that case the ad callbacks call finish.
 */
package com.example.myapplication.ui.activitys

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.node.BaseNode
import com.example.myapplication.GradientApplicaion
import com.example.myapplication.admanager.AdManager
import com.example.myapplication.admanager.base.AdDetail
import com.example.myapplication.admanager.callback.IntAdCallBack
import com.example.myapplication.base.BaseActivity
import app.binding.ActivityVpsListBinding
import com.example.myapplication.manager.ConfigManager
import com.example.myapplication.manager.VpsManager
import com.example.myapplication.ui.adapter.VpsListAdapter
import com.example.myapplication.ui.dialog.AllDailog
import com.example.myapplication.ui.provider.ChildProvider
import com.example.myapplication.ui.provider.RootProvider
import com.example.myapplication.ui.provider.VpsChildNode
import com.example.myapplication.ui.provider.VpsRootNode
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.module.openvpn.vpncore.VpnListener
import com.module.openvpn.vpncore.base.VPN
import com.speedconnect.best.R
import kotlinx.coroutines.launch

class VpsListActivity : BaseActivity<ActivityVpsListBinding>(ActivityVpsListBinding::inflate), ChildProvider.ChildOnClick, IntAdCallBack {
    private val vpsListAdapet = VpsListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //获取firebase实例，记录事件
        GradientApplicaion.firebaseAnalytics.logEvent("vpslist_page", ParametersBuilder().bundle)

        binding.actionBar.apply {
            returnIcon.setOnClickListener {
                // The return icon follows the same ad-then-finish path as the back button.
                nowToShowIntAd()
            }
            refreshIcon.setOnClickListener {
                refreshVps()
            }
        }

        initReyclerView()
        initSmartServer()

    }

    private fun initSmartServer() {
        // Starts the smart marker from the stored flag, so it matches the last choice.
        binding.roundIv.isSelected = VpsManager.isSelectSmart
        binding.smartLayout.setOnClickListener {
            // Both branches apply the same change; a connected VPN only adds a confirmation step
            // before it.
            if (VpnListener.curVpnState == VPN.VPNState.CONNECTED) {
                AllDailog.showCommDialog(
                    this,
                    "Are you sure you want to disconnect the VPN and switch ${VpsManager.selectedServer.value?.serverCou} to Smart?",
                    "Reconnect"
                ) {
                    VpsManager.isSelectSmart = true
                    binding.roundIv.isSelected = VpsManager.isSelectSmart
                    // If getSmartNode returns null, only the flag changes and the activity stays
                    // open, because changeNode is what finishes it.
                    VpsManager.getSmartNode()?.let { changeNode(it) }
                }
            } else {
                VpsManager.isSelectSmart = true
                binding.roundIv.isSelected = VpsManager.isSelectSmart
                VpsManager.getSmartNode()?.let { changeNode(it) }
            }
        }
    }

    private fun nowToShowIntAd() {
        // With extraAd off the screen closes at once; otherwise closing waits for onClickClose or
        // for getFullAdInstance to receive no ad.
        if (ConfigManager.extraAd) {
            AdManager.run {
                setIntCallBack(this@VpsListActivity)
                getAdFromPool("finish")
            }
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        nowToShowIntAd()
    }

    /**
     * Dismissing the interstitial ends the screen.
     */
    override fun onClickClose() {
        finish()
    }

    override fun getFullAdInstance(adDetail: AdDetail?) {
        // A null ad detail means the pool had no ad to give, so the screen finishes right away.
        adDetail?.run {
            showAd(this@VpsListActivity)
        } ?: kotlin.run {
            finish()
        }
    }

    private fun initReyclerView() {
        vpsListAdapet.run {
            addNodeProvider(RootProvider())
            addNodeProvider(ChildProvider().apply { setClickListener(this@VpsListActivity) })
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(GradientApplicaion.context)
            adapter = vpsListAdapet
        }

        // Each new list ends the refresh spinner and re-enables the smart option, which
        // cleanVpsList disabled while loading.
        VpsManager.vpsListLiveData.observe(this) {
            binding.refreshLayout.isRefreshing = false
            binding.smartLayout.isEnabled = true
            vpsListAdapet.setList(it)
            vpsListAdapet.notifyDataSetChanged()
        }

        binding.refreshLayout.setOnRefreshListener {
            refreshVps()
        }
    }

    private fun refreshVps() {
        if (VpnListener.curVpnState == VPN.VPNState.CONNECTED) {
            AllDailog.showCommDialog(
                this,
                getString(R.string.refreshing_will_disconnect),
                "Refresh"
            ) {
                // The request runs in a coroutine tied to this activity's lifecycle, and the list
                // is cleared straight after it is launched. The observer above fills the list
                // again when the live data emits.
                lifecycleScope.launch {
                    VpsManager.requestVps()
                }
                cleanVpsList()
            }
        } else {
            lifecycleScope.launch {
                VpsManager.requestVps()
            }
            cleanVpsList()
        }
    }

    private fun cleanVpsList() {
        // Leaves the spinner running, the list empty and smart unclickable until the next
        // emission.
        binding.refreshLayout.isRefreshing = true
        vpsListAdapet.run {
            setList(null)
            notifyDataSetChanged()
        }
        binding.smartLayout.isEnabled = false
    }

    override fun onClick(data: BaseNode) {
        // The cast relies on ChildProvider being the only caller, and it only passes VpsChildNode
        // items.
        data as VpsChildNode
        // Tapping the server that is already selected does nothing.
        if (data.isSelected) {
            return
        }
        if (VpnListener.curVpnState == VPN.VPNState.CONNECTED) {
            //连接上了，询问是否重连
            AllDailog.showCommDialog(
                this,
                "Are you sure you want to disconnect the VPN and switch ${VpsManager.selectedServer.value?.serverCou} to ${data.gratis.serverCou}?",
                "Reconnect"
            ) {
                VpsManager.isSelectSmart = false
                binding.roundIv.isSelected = VpsManager.isSelectSmart
                changeNode(data)
            }

        } else {
            VpsManager.isSelectSmart = false
            binding.roundIv.isSelected = VpsManager.isSelectSmart
            changeNode(data)
        }

    }

    private fun changeNode(data: VpsChildNode) {
        VpnListener.entrance = 2
        MainActivity.autoConnect = true
        // parentIndex is the position of the child's group in the top-level list, and it is used
        // below to mark that root.
        var parentIndex = data.parentIndex
        //取消所有节点的选中状态
        val list = VpsManager.vpsListLiveData.value
        // Clears every root and child flag first, so only one server and one group stay selected.
        list?.let {
            for (item in list) {
                item as VpsRootNode
                for (child in item.childs) {
                    (child as VpsChildNode).isSelected = false
                }
                item.isSelected = false
            }
        }
        //选中指定的节点
        val node = list?.get(parentIndex) as VpsRootNode
        node.isSelected = true
        data.isSelected = true
        // Assigning the list back, even though it is the same object, notifies observers so the
        // changed flags are redrawn.
        VpsManager.vpsListLiveData.value = list
        //通知数据变化
        VpsManager.selectedServer.value = data.gratis
        finish()
    }
}
