/*
 * Shows the terms pages in a tabbed pager and records the user's consent before the app continues.
 * Agreeing stores FIRST_USE_APP as false and moves on to SplashActivity. Disagreeing exits the
 * whole process while that flag is still true, and otherwise only closes this screen. The shared
 * isShowAgree flag, which callers set before launching, hides the agree button when false.
 */
package com.example.myapplication.ui.activitys

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.example.myapplication.GradientApplicaion
import com.example.myapplication.base.BaseActivity
import com.example.myapplication.extension.sp
import com.example.myapplication.ui.adapter.TermsVpAdapter
import com.google.firebase.analytics.ktx.ParametersBuilder
import app.binding.ActivityPrivacyBinding

class PrivacyActivity :
    BaseActivity<ActivityPrivacyBinding>(ActivityPrivacyBinding::inflate) {
    /**
     * Back presses are swallowed, so the screen can only be left through the agree or disagree
     * buttons.
     */
    override fun onBackPressed() {
        return
    }

    companion object{
        /**
         * Process-wide and read once in onCreate, so it must be assigned before this activity
         * starts.
         */
        var isShowAgree: Boolean = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GradientApplicaion.firebaseAnalytics.logEvent("privacyaccept_page", ParametersBuilder().bundle)

        binding.agreeBtn.setOnClickListener {
            sp.edit {
                putBoolean("FIRST_USE_APP", false)
            }
            startActivity(Intent(this,SplashActivity::class.java))
            finish()
        }
        binding.disagreeBtn.setOnClickListener {
            // The default of true treats a missing key as first use, so consent has never been
            // given and the app shuts down entirely.
            if(sp.getBoolean("FIRST_USE_APP", true)){
                finishAffinity()
                System.exit(0)
            }else{
                finish()
            }
            
        }

        val termsVpAdapter = TermsVpAdapter(this)
        binding.viewPage.adapter = termsVpAdapter
        binding.tabLayout.tabIndicator.setIndicatorStyle(17)

        // Links the pager and the tab layout so that selecting a tab and swiping a page stay in
        // step.
        ViewPager2Delegate.install(binding.viewPage, binding.tabLayout)

        if(!isShowAgree){
            binding.agreeBtn.visibility = View.INVISIBLE
        }
    }
}
