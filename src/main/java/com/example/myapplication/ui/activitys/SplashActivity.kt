/*
 * Shows a splash screen with a one-shot Lottie intro that hands off to a looping segment, while a
 * timer and an ad-pool readiness signal race to leave the screen. A first launch goes to
 * PrivacyActivity instead. When it leaves, toHome either asks AdManager for the "start" ad, with
 * this activity as the callback, or opens MainActivity directly. getFullAdInstance then shows the
 * ad or falls back to MainActivity, and onClickClose opens MainActivity once the ad is closed.
 */
package com.example.myapplication.ui.activitys

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.ActivitySplashBinding
import com.example.myapplication.GradientApplicaion
import com.example.myapplication.admanager.AdManager
import com.example.myapplication.admanager.base.AdDetail
import com.example.myapplication.admanager.callback.IntAdCallBack
import com.example.myapplication.base.BaseActivity
import com.example.myapplication.extension.sp
import com.example.myapplication.manager.ConfigManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate) ,
    IntAdCallBack{
    /**
     * The stored value is in seconds, so the default of 10 gives 10000 ms.
     */
    var splashDuration = sp.getInt("SPLASH_TIME",10) * 1000L
    private var durationJob: Job? = null
    /**
     * Read from prefs in onCreate; when true, toHome requests the open ad even if firstopen_ad is
     * off.
     */
    var canShowOpen = false

    /**
     * Called either when the timer expires or when the ad pool reports it is ready.
     */
    fun toHome() {
        if (canShowOpen) {
            toShowOpenAd()
            return
        }

        if (ConfigManager.firstopen_ad) {
            toShowOpenAd()
            return
        }
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun toShowOpenAd() {
        AdManager.setIntCallBack(this)
        AdManager.getAdFromPool("start")
    }

    /**
     * A null detail means no ad is available, so the user goes straight to MainActivity.
     */
    override fun getFullAdInstance(adDetail: AdDetail?) {
        if (adDetail == null) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        adDetail.showAd(this)
    }

    @SuppressLint("ObjectAnimatorBinding")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isFirst = sp.getBoolean("FIRST_USE_APP", true)
        canShowOpen = sp.getBoolean("CAN_SHOW_OPEN", false)
        // finish does not stop onCreate, so the setup below still runs on first use.
        if (isFirst) {
            startActivity(Intent(this, PrivacyActivity::class.java))
            finish()
        }
        MainActivity.fromSplash = true
        //等待配置加载完成后再检查广告池
        if (GradientApplicaion.appState) {
            GradientApplicaion.appState = false
            ConfigManager.configFinish.observe(this) {
                if (!isFirst) {
                    AdManager.checkAdPool()
                }
            }
        } else  AdManager.checkAdPool()

        val lottieAnimationView = binding.lottieView
        lottieAnimationView.setAnimation("anim/splash.json")
        binding.lottieRepeat.setAnimation("anim/splash.json")
        // Once the intro ends, frames 50 to 89 loop without end.
        binding.lottieRepeat.setMinAndMaxFrame(50, 89)
        binding.lottieRepeat.setRepeatCount(ValueAnimator.INFINITE)
        lottieAnimationView.setRepeatCount(0)
        lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            // Swaps the views so the loop picks up where the intro stopped.
            override fun onAnimationEnd(animation: Animator?) {
                binding.lottieRepeat.playAnimation()
                    binding.lottieRepeat.visibility = View.VISIBLE
                    binding.lottieView.visibility = View.INVISIBLE
                }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        lottieAnimationView.playAnimation() // Start the animation

        // durationJob is the fallback timer, and it is cancelled if the ad pool becomes ready
        // first.
        lifecycleScope.launch {
            durationJob = launch {
                delay(splashDuration)
                toHome()
            }
        }

        // Keeps this observer from calling toHome again on later LiveData emissions.
        var oneSpeed = true
        AdManager.startLiveData.observe(this) {
            // Needs "home" in speedFlag plus at least one other entry.
            if (AdManager.speedFlag.contains("home") && AdManager.speedFlag.size >= 2) {
                if(oneSpeed){
                    // Removing the listeners stops the intro from swapping to the loop view after
                    // navigation has begun.
                    binding.lottieView.removeAllAnimatorListeners()
                    oneSpeed = false
                    durationJob?.cancel()
                    toHome()
                }

            }
        }

    }

    /**
     * The empty body blocks back navigation while the splash is showing.
     */
    override fun onBackPressed() {

    }
    /**
     * The one-second delay keeps the splash in place while MainActivity starts.
     */
    override fun onClickClose() {
        lifecycleScope.launch {
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            delay(1000)
            finish()
        }
    }

}
