/*
 * A settings menu that shows the app version and links to feedback, sharing, a rating dialog and
 * the terms screen.
 */
package com.example.myapplication.ui.activitys

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.example.myapplication.base.BaseActivity
import com.example.myapplication.extension.toShare
import com.example.myapplication.ui.dialog.AllDailog
import com.example.myapplication.ver_name
import app.binding.ActivitySettingBinding

class SettingActivity :
    BaseActivity<ActivitySettingBinding>(ActivitySettingBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ver_name is a top-level value imported from the app package.
        binding.vesionTv.text = "Version: V ${ver_name}"
        binding.actionBar.returnIcon.setOnClickListener {
            finish()
        }
        binding.actionBar.refreshIcon.visibility = View.INVISIBLE
        binding.actionBar.actionTitleText.text = "Setting"

        binding.feedbackUsTv.setOnClickListener {
            startActivity(Intent(this, FeedBackActivity::class.java))
        }

        binding.shareUsTv.setOnClickListener {
            toShare(this)
        }
        binding.rateUsTv.setOnClickListener {
            AllDailog.showRateDialog(this)
        }

        binding.privacyTv.setOnClickListener {
            // Set before launch so PrivacyActivity hides its agree button; because FIRST_USE_APP
            // is normally false by now, its disagree button only closes it and returns here.
            PrivacyActivity.isShowAgree = false
            startActivity(Intent(this, PrivacyActivity::class.java))
        }
    }

}
