/*
 * Runs the VPN home screen: it connects and disconnects through MainViewModel, and it redraws the
 * button, the animation and the status text from each state emitted by VpnListener.stateFlow. It
 * uses the same states to start and stop the connection timer, and to arm or cancel limitJob,
 * which disconnects after ConfigManager.linkMaxTime. Choosing a server updates the label and flag,
 * and when the companion flag autoConnect is set it also reconnects. After a connect, a failure or
 * a confirmed disconnect it requests a "finish" interstitial, and the IntAdCallBack overrides then
 * show it or open ReportActivity. onCreate initialises the VPN core before it registers any
 * observer or listener.
 */
package com.example.myapplication.ui.activitys

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityMainBinding
import com.example.myapplication.GradientApplicaion
import com.example.myapplication.admanager.AdManager
import com.example.myapplication.admanager.NavAdLife
import com.example.myapplication.admanager.base.AdDetail
import com.example.myapplication.admanager.callback.IntAdCallBack
import com.example.myapplication.base.BaseActivity
import com.example.myapplication.countries
import com.example.myapplication.extension.getCountryFlag
import com.example.myapplication.extension.showToast
import com.example.myapplication.extension.sp
import com.example.myapplication.language
import com.example.myapplication.manager.ConfigManager
import com.example.myapplication.manager.VpsManager
import com.example.myapplication.ui.GuideItem
import com.example.myapplication.ui.GuiderLayer
import com.example.myapplication.ui.dialog.AllDailog
import com.example.myapplication.ui.vm.MainViewModel
import com.module.openvpn.vpncore.VpnListener
import com.module.openvpn.vpncore.base.VPN.VPNState
import com.speedconnect.best.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

/**
 * Implements IntAdCallBack so that it can receive the interstitial requested in nowToShowIntAd.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate),IntAdCallBack {
    private val model: MainViewModel by viewModels()

     /**
      * Non-null only between a CONNECTED state and the next NOT_CONNECT or CONNECT_FAIL.
      */
     var limitJob:Job?=null

    /**
     * Shows a blocking attention dialog when isCNLiveData emits true, or when countries or
     * language equals "cn" ignoring case. The locale check runs only inside the observer, so it
     * needs at least one emission. For example, countries "CN" with an emitted false still shows
     * the dialog. Its callback closes every activity in the task and ends the process.
     */
    private fun initIpLocation() {
        ConfigManager.isCNLiveData.observe( this){
            val isCn =countries.equals("cn", true) ||(language.equals("cn", true))
            if (it||isCn){
                AllDailog.showAttentionDialog( this){
                    finishAffinity()
                    exitProcess(0)
                }

            }
        }
    }

    /**
     * Each server emission is first passed to prepareServer, and only then can the coroutine below
     * reconnect to it.
     */
    private fun initSelectedServer() {
        VpsManager.selectedServer.observe(this) { it ->
          model.prepareServer(it)
            lifecycleScope.launch {
                // The flag is cleared before the first suspension, so a second emission during the
                // 500 ms wait does not start another reconnect.
                if (autoConnect){
                    autoConnect = false
                    VpnListener.entrance = 2
                    // Drops any current session before a new connection starts, with entrance 2
                    // marking the connection as automatic for the analytics logged in the
                    // CONNECTING state.
                    MainViewModel.vpnInstance.disconnect()
                    delay(500L)
                    model.startConnect()
                }
            }
            // Set outside the coroutine, so the label updates at once rather than after the delay.
            binding.serverText.text = it.serverCou + " " + it.web_ip
            // In smart selection the flag image is left as it is and only the text changes.
            if (VpsManager.isSelectSmart) return@observe
            val contryFlag = getCountryFlag(it.serverCou)
            binding.flagImage.setImageBitmap(contryFlag)

        }
    }

    private fun initView() {
        binding.vpsListBtn.setOnClickListener {
            // Opening the server list is refused while a connection is in progress.
            if (VpnListener.curVpnState== VPNState.CONNECTING){
                showToast("Vpn is connecting Please wait a moment")
                return@setOnClickListener
            }
            startActivity(Intent(this, VpsListActivity::class.java))
            GradientApplicaion.firebaseAnalytics.logEvent("vpslist_click",Bundle())
        }
        binding.btnBg.setOnClickListener {
            // Any state other than CONNECTED, including CONNECT_FAIL, counts as a request to
            // connect. Only CONNECTED asks for confirmation before disconnecting.
            if(VpnListener.curVpnState!=VPNState.CONNECTED){
                VpnListener.entrance = 1
                model.startConnect()
                GradientApplicaion.firebaseAnalytics.logEvent("vpnbottom_click",Bundle())
            }else{
                val message = this.getString(R.string.are_u_sure)
                AllDailog.showCommDialog(this,message,"Disconnect"){
                    VpnListener.entrance = 1
                    model.disConnect()
                    this.nowToShowIntAd()
                }
            }
        }
        // While CONNECTING, the visible animation acts as a cancel button by disconnecting.
        binding.connectAnim.setOnClickListener {
          if (VpnListener.curVpnState == VPNState.CONNECTING){
              VpnListener.entrance = 1
              model.disConnect()
          }
        }
        binding.settingBtn.setOnClickListener {
            startActivity(Intent(this, SettingActivity::class.java))
        }
    }


    private fun initVpnState() {
        // The same animation asset serves every CONNECTING phase. Only its frame range and repeat
        // count change.
        binding.connectAnim.setAnimation("anim/connecting.json")
        lifecycleScope.launch{
            VpnListener.stateFlow.collect {state->
                when(state){
                    VPNState.NOT_CONNECT->{
                        binding.connectText.text ="CONNECT"
                        binding.statusText.visibility=View.INVISIBLE
                        binding.connectAnim.visibility=View.INVISIBLE
                        binding.btnBg.visibility=View.VISIBLE
                        binding.connectHint.visibility = View.VISIBLE
                        binding.btnBg.setBackgroundResource(R.mipmap.bg_rectangle)
                        // Resets the UI to idle, stops the timer and drops any pending time-limit
                        // job.
                        MainViewModel.stopTimer()
                        limitJob?.cancel()
                        limitJob=null
                        binding.connectAnim.pauseAnimation()
                    }
                    VPNState.CONNECTING->{
                        binding.btnBg.visibility=View.INVISIBLE
                        binding.connectHint.visibility = View.INVISIBLE
                        binding.connectText.text ="CONNECTING"
                        binding.connectAnim.apply {
                            visibility=View.VISIBLE
                            // Resets the minimum frame because an earlier CONNECTING loop may have
                            // left it at 20. With repeatCount 0, the intro plays exactly once.
                            setMinFrame(0)
                            repeatCount=0
                            playAnimation()
                            // After the intro part ends, loop frames 20..55 until the state changes
                            removeAllAnimatorListeners()
                            addAnimatorListener(object : Animator.AnimatorListener { override fun onAnimationStart(animation: Animator) {}
                                override fun onAnimationEnd(animation: Animator) {
                                    binding.connectAnim.pauseAnimation()
                                    binding.connectAnim.removeAllAnimatorListeners()
                                    setMinAndMaxFrame(20,55)
                                    repeatCount= ValueAnimator.INFINITE
                                    playAnimation()
                                }
                                override fun onAnimationCancel(animation: Animator) {}
                                override fun onAnimationRepeat(animation: Animator) {}
                            })
                        }
                        MainViewModel.stopTimer()
                        // A connection that starts while the app is backgrounded overrides the
                        // entrance with 3 before the event is logged.
                        if(GradientApplicaion.appInBack){
                            VpnListener.entrance = 3
                        }
                        GradientApplicaion.firebaseAnalytics.logEvent("VPNconnect", bundleOf("entrance" to VpnListener.entrance.toString()))
                    }
                    VPNState.CONNECTED->{
                        binding.connectText.text ="CONNECTED"
                        binding.connectAnim.visibility=View.INVISIBLE
                        binding.connectAnim.pauseAnimation()
                        binding.btnBg.visibility=View.VISIBLE
                        binding.statusText.visibility=View.VISIBLE
                        binding.btnBg.setBackgroundResource(R.mipmap.bg_connected);
                        // Preloads the "finish" and "report" ads and then asks for the "finish"
                        // interstitial straight away.
                        AdManager.loaddAds("finish")
                        AdManager.loaddAds("report")
                        AdManager.replacetoVpnAd()
                        nowToShowIntAd()
                        GradientApplicaion.firebaseAnalytics.logEvent("VPNconnect_success", bundleOf("entrance" to VpnListener.entrance.toString()))
                        MainViewModel.starTimer()
                        // Called on both CONNECTED and CONNECT_FAIL.
                        model.upload()
                        // Disconnect once the configured maximum connection time has passed
                        limitJob?.cancel()
                        // Runs in lifecycleScope, so the job also ends when the activity is
                        // destroyed. NOT_CONNECT and CONNECT_FAIL cancel it before it fires.
                        limitJob=async{
                            val time = ConfigManager.linkMaxTime
                            delay(time)
                            model.disConnect()
                        }
                    }
                    VPNState.CONNECT_FAIL->{
                        // The user only gets the failure as a notification while the app is in the
                        // background. The UI reset below runs either way.
                        if (GradientApplicaion.appInBack){
                            VpnListener.shouCustomNofiy("ConnectFail","The connection was unexpectedly interrupted")
                        }
                        binding.connectText.text ="CONNECT"
                        binding.connectAnim.visibility=View.INVISIBLE
                        binding.statusText.visibility=View.INVISIBLE
                        binding.connectAnim.pauseAnimation()
                        binding.btnBg.visibility=View.VISIBLE
                        binding.connectHint.visibility=View.VISIBLE
                        binding.btnBg.setBackgroundResource(R.mipmap.bg_rectangle)
                        GradientApplicaion.firebaseAnalytics.logEvent("VPNconnect_fail", bundleOf("message" to VpnListener.failMsg))
                        nowToShowIntAd()
                        model.upload()
                        MainViewModel.stopTimer()
                        limitJob?.cancel()
                        limitJob=null
                    }
                    else->{

                    }
                }
            }
        }
        // Mirrors the formatted connection time from the timer into the status text.
        MainViewModel.timeLiveData.observe(this){time->
            binding.statusText.text = time
        }
    }

    /**
     * Registers this activity as the interstitial callback before pulling from the "finish" pool,
     * so the overrides below can receive the result.
     */
    internal fun nowToShowIntAd(){
        AdManager.setIntCallBack(this)
        AdManager.getAdFromPool("finish")
    }

    /**
     * Process-wide flags that are set from outside this activity. initSelectedServer clears
     * autoConnect once it uses it, and onResume clears fromSplash.
     */
    companion object {
        var autoConnect: Boolean =false
        var fromSplash:Boolean=false
    }

    // Go to the home screen instead of finishing the activity
    override fun onBackPressed() {
        // Sends the task to the launcher, so the activity and its VPN state observers stay alive.
        Intent(Intent.ACTION_MAIN).run {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            addCategory(Intent.CATEGORY_HOME)
            startActivity(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Written on every creation of this activity.
        sp.edit{putBoolean("CAN_SHOW_OPEN",true)}
        model.initVpnCore(this)
        initIpLocation()
        initView()
        initVpnState()
        initSelectedServer()
        GradientApplicaion.firebaseAnalytics.logEvent("home_page", Bundle())
        // Binds the "home" native ad to this activity's lifecycle.
        lifecycle.addObserver(NavAdLife(this,binding,"home"))
        // The guide appears only while the "GUIDER" preference is unset or true and the remote
        // config enables it.
        if (sp.getBoolean("GUIDER",true)&&ConfigManager.isGuider){
            setGuider()
        }
    }

    override fun onResume() {
        super.onResume()
        // Shows the update dialog once after a launch from the splash screen, because fromSplash
        // is cleared before the dialog opens.
        if (ConfigManager.isUpdate&& fromSplash){
            fromSplash=false
            AllDailog.showUpdateDialog(this,"","")
        }
    }

    private fun setGuider() {
        // Highlights the connect button. The offset puts the guide layout a quarter in from the
        // right and bottom edges: for bounds right 400, bottom 300 and height 100, the point is
        // (300, 275).
        val guider = GuideItem.newInstance(binding.btnBg,10)
            .setLayout(R.layout.layout_guider)
            .setOffsetProvider { container, bounds, adapterPosition ->
                container.set((bounds.right - bounds.right/4).toInt(),(bounds.bottom - bounds.height()/4).toInt())
            }.setHighLightShape(2).setOnHighLightClickListener {
                // Tapping the highlight stores "GUIDER" as false so the guide never returns,
                // starts a connection and closes the overlay. Outside taps are ignored because
                // dismiss-on-outside is off.
                val editor = sp.edit()
                editor.putBoolean("GUIDER",false)
                editor.apply()
                model.startConnect()
                it.dismiss()
            }
        GuiderLayer.with(this).setBackgroundColor(Color.parseColor("#80000000")).addItem(guider).setDismissOnClickOutside(false).show()

    }

    override fun getFullAdInstance(ad: AdDetail?) {
        // With no ad available, the report screen opens straight away.
        if (ad==null){
            startActivity(Intent(this, ReportActivity::class.java))
            return
        }
        ad.showAd(this)
    }

    /**
     * When the interstitial is closed, the user goes on to the report screen.
     */
    override fun onClickClose() {
        startActivity(Intent(this, ReportActivity::class.java))
    }
}
