/*
 * Reports whether the VPN is connected and to which server, offers a star rating, and can show
 * full-screen and native ads. Leaving through back or the return icon goes through nowToShowIntAd.
 * When ConfigManager.extraAd is on, this activity registers as AdManager's callback and asks the
 * pool for a "finish" ad. AdManager then calls getFullAdInstance, where a null ad finishes the
 * screen at once, and a shown ad finishes it in onClickClose. The VPN state flow drives the result
 * image and country views for as long as the activity's lifecycle scope lives.
 */
package com.example.myapplication.ui.activitys

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.example.myapplication.GradientApplicaion
import com.example.myapplication.admanager.AdManager
import com.example.myapplication.admanager.NavAdLife
import com.example.myapplication.admanager.base.AdDetail
import com.example.myapplication.admanager.callback.IntAdCallBack
import com.example.myapplication.base.BaseActivity
import com.example.myapplication.extension.getCountryFlag
import com.example.myapplication.extension.toBrow
import com.example.myapplication.manager.ConfigManager
import com.example.myapplication.manager.VpsManager
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.module.openvpn.vpncore.VpnListener
import com.module.openvpn.vpncore.base.VPN
import com.speedconnect.best.R
import app.binding.ActivityReportBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ReportActivity :
    BaseActivity<ActivityReportBinding>(ActivityReportBinding::inflate), IntAdCallBack {

    override fun onBackPressed() {
        nowToShowIntAd()
    }

    /**
     * Every exit path runs through here, so the screen never closes before an interstitial has
     * been offered when extra ads are enabled.
     */
    private fun nowToShowIntAd() {
        if (ConfigManager.extraAd) {
            AdManager.setIntCallBack(this)
            AdManager.getAdFromPool("finish")
        } else {
            finish()
        }
    }

    override fun onClickClose() {
        finish()
    }

    /**
     * Called back by AdManager after getAdFromPool; a null result means no ad is available, so the
     * screen closes without waiting for onClickClose.
     */
    override fun getFullAdInstance(adDetail: AdDetail?) {
        if (adDetail == null) {
            finish()
        } else {
            adDetail.showAd(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // firbase log
        GradientApplicaion.firebaseAnalytics.logEvent("report_page", ParametersBuilder().bundle)

        binding.actionBar.returnIcon.setOnClickListener {
            nowToShowIntAd()
        }
        binding.actionBar.refreshIcon.visibility = View.INVISIBLE
        binding.actionBar.actionTitleText.text = "Report"

        // Collection restarts nothing on later state changes; each emitted state overwrites the
        // views, so going from CONNECTED to any other state hides the country info again.
        lifecycleScope.launch {
            VpnListener.stateFlow.collect { vpnState ->
                if (vpnState == VPN.VPNState.CONNECTED) {
                    binding.reportIv.setImageResource(R.mipmap.ic_report_success)
                    // Read at the moment CONNECTED is emitted; if no server is selected, the
                    // country views keep whatever visibility they had before.
                    var gratis = VpsManager.selectedServer.value

                    if (gratis != null) {
                        binding.countryTv.visibility = View.VISIBLE
                        binding.countryIv.visibility = View.VISIBLE
                        val country = gratis.serverCou
                        binding.countryIv.setImageBitmap(
                            getCountryFlag(country)
                        )
                        binding.countryTv.text = "${gratis.serverCou} ${gratis.web_ip}"
                    }

                } else {
                    binding.reportIv.setImageResource(R.mipmap.ic_report_fail)
                    binding.countryIv.visibility = View.INVISIBLE
                    binding.countryTv.visibility = View.INVISIBLE
                }
            }
        }

        binding.scoreBar.scoreView.setStarOnRating {
            binding.scoreBar.scoreView.stopRotate()
            // Ratings of 4 or more open the store listing, and lower ratings just hide the prompt
            // text under the stars.
            if (it >= 4) {// to gp
                toBrow("https://play.google.com/store/apps/details?id=com.speedconnect.best")
            } else {
                binding.scoreBar.primaryText.visibility = View.INVISIBLE
            }
        }

        // The state is checked only once at creation, so the native ad placement ("report" or
        // "home") does not change if the connection drops while the screen is open.
        if(VpnListener.curVpnState == VPN.VPNState.CONNECTED){
            lifecycle.addObserver(NavAdLife(this,binding,"report"))
        }else{
            lifecycle.addObserver(NavAdLife(this,binding,"home"))
        }
    }
}
