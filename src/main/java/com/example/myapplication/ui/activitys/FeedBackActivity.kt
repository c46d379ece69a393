/*
 * Collects user feedback: the user picks one of three feedback types, types a description and
 * sends it to a server. Picking a type highlights its button, stores its label in title and sets
 * isEnabled, which the send button checks before launching feedBack. feedBack builds a JSON body
 * off the main thread and posts it through the API service. On a 200 status it shows a
 * confirmation dialog that closes the screen; otherwise it shows a failure toast.
 */
package com.example.myapplication.ui.activitys

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.example.myapplication.base.BaseActivity
import com.example.myapplication.countries
import com.example.myapplication.extension.showToast
import com.example.myapplication.network.Api
import com.example.myapplication.pkg_name
import com.example.myapplication.ui.dialog.AllDailog
import com.google.gson.JsonObject
import com.speedconnect.best.R
import app.binding.ActivityFeedBackBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedBackActivity :
    BaseActivity<ActivityFeedBackBinding>(ActivityFeedBackBinding::inflate) {

    /**
     * Stays false until a feedback type is tapped, and the send handler refuses to submit while it
     * is false.
     */
    private var isEnabled = false
    /**
     * Holds the label of the chosen type and is sent as feedTitle; the default matches the first
     * option.
     */
    @JvmField
    var title = "Connection issue"
    /**
     * Each of the three option handlers clears every border before highlighting itself, so only
     * one option appears selected at a time.
     */
    private fun setonclick(vararg v: View?) {
        binding.connectionIssue.setOnClickListener {
            binding.feedbackInput.requestFocus()
            binding.feedbackInput.setHint("")
            clearborder()
            isEnabled = true
            it.setBackgroundResource(R.drawable.bg_border_green)
            binding.sendButton.setBackgroundResource(R.drawable.bg_corener_25_green)
            title = "Connection issue"
        }

        binding.slowSpeed.setOnClickListener {
            binding.feedbackInput.requestFocus()
            binding.feedbackInput.setHint("")
            clearborder()
            isEnabled = true
            it.setBackgroundResource(R.drawable.bg_border_green)
            binding.sendButton.setBackgroundResource(R.drawable.bg_corener_25_green)
            title = "Slow speed"
        }

        binding.others.setOnClickListener {
            binding.feedbackInput.requestFocus()
            binding.feedbackInput.setHint("")
            clearborder()
            isEnabled = true
            it.setBackgroundResource(R.drawable.bg_border_green)
            binding.sendButton.setBackgroundResource(R.drawable.bg_corener_25_green)
            title = "Others"
        }

    }

    /**
     * Resets all three option buttons to the unselected background; it is also called at startup
     * so that none starts out highlighted.
     */
    fun clearborder() {
        binding.connectionIssue.setBackgroundResource(R.drawable.bg_corner_25dp)

        binding.slowSpeed.setBackgroundResource(R.drawable.bg_corner_25dp)

        binding.others.setBackgroundResource(R.drawable.bg_corner_25dp)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val header = binding.header
        header.returnIcon.setOnClickListener { finish() }
        header.refreshIcon.visibility = View.INVISIBLE
        header.actionTitleText.text = "Feedback"

        isEnabled = false

        clearborder()
        setonclick()
        binding.sendButton.setOnClickListener {
            if (!isEnabled) {
                showToast("Please select feedback type")
                return@setOnClickListener
            }
            val desc = binding.feedbackInput.text.toString()
            val email = "email"
            // The request runs in the activity's lifecycle scope, so it is cancelled if the screen
            // is destroyed.
            lifecycleScope.launch {
                feedBack(title, desc, email)
            }
        }

        binding.feedbackInput.setOnFocusChangeListener { v, hasFocus ->
            binding.feedbackInput.hint = ""

        }

    }

    /**
     * This runs on the IO dispatcher, and the dialog must be shown on Main, hence the nested
     * context switch.
     */
    suspend fun feedBack(title: String, desc: String, email: String) = withContext(Dispatchers.IO) {
        try {
            val body = JsonObject().apply {
                addProperty("projectName", pkg_name)
                addProperty("nationName", countries)
                addProperty("feedTitle", title)
                addProperty("descFeed", desc)
                addProperty("userAddressMail", email)
            }

            val response = Api.getApiService.feedBack(body)
            // A null response or any status other than 200 counts as a failure.
            if (response?.status == 200) {
                withContext(Dispatchers.Main) {
                    AllDailog.showFeedbackDialog(this@FeedBackActivity) {
                        finish()
                    }
                }

            }else{
                showToast("Send FeedBack Fail Please Try Again")
            }

        } catch (e: Exception) {
            // Exceptions show the same retry toast; the screen stays open with the typed text kept.
            Log.d(TAG, "feedBack: ${e.message}")
            showToast("Send FeedBack Fail Please Try Again")
        }
    }

}
