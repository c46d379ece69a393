/*
 * Builds and shows the app's modal dialogs from a shared companion object, each inflated from its
 * own layout and styled with AlertDialogStyle. Each show method inflates a view, wires its buttons
 * to the caller's callback or to a Play Store link, and creates and shows an AlertDialog. It then
 * widens the window to the screen width minus a 40dp margin on each side. The created dialog is
 * stored in a per-kind field so the click handlers and cleanDialog can dismiss it later.
 */
package com.example.myapplication.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.example.myapplication.extension.dp2px
import com.example.myapplication.extension.getScreenWidth
import com.example.myapplication.extension.toBrow
import com.example.myapplication.manager.ConfigManager
import com.example.myapplication.ui.ScoreView
import com.speedconnect.best.R

class AllDailog {
    companion object{
        /**
         * Each field keeps only the most recent dialog of its kind; showing that kind again
         * replaces the reference, so an earlier one still on screen is no longer reachable here.
         */
        private   var   rateDialog : AlertDialog ? =  null
        private   var updataDialog:AlertDialog ?= null
        private   var   commDialog:AlertDialog?=null
        private   var   feedbackDialog:AlertDialog?=null
        private      var attentionDialog:AlertDialog?=null
        /**
         * Dismisses whichever dialogs are held and skips null fields; references are kept, not
         * cleared.
         */
        fun   cleanDialog(){
            attentionDialog?.dismiss()
            commDialog?.dismiss()
            feedbackDialog?.dismiss()
            updataDialog?.dismiss()
            rateDialog?.dismiss()
        }
        /**
         * Cannot be cancelled by back or outside taps, so the confirm button is the only way to
         * close it; the callback runs before the dismiss.
         */
        fun showAttentionDialog(context: Context, block: () -> Unit) {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.dialog_attention, null)
            val confrim_tv = view.findViewById<TextView>(R.id.confrim_tv)
            confrim_tv.setOnClickListener {
                block()
                attentionDialog?.dismiss()
            }

            attentionDialog = AlertDialog.Builder(context, R.style.AlertDialogStyle)
                .setCancelable(false)
                .setView(view)
                .create()
            attentionDialog?.show()
            // Runs after show() and resizes the shown window. For example, if dp2px(40f) gives 110
            // px on a 1080 px wide screen, the width is 1080 - 110 * 2 = 860 px; toInt() truncates
            // any fraction first.
            attentionDialog?.window?.attributes = attentionDialog?.window?.attributes?.apply {
                this.width = getScreenWidth() - dp2px(40f).toInt() * 2
                this.height = WindowManager.LayoutParams.WRAP_CONTENT
            }

        }
        /**
         * Title and confirm label come from the arguments; cancel only closes the dialog, while
         * confirm runs confirmBlock and then closes it.
         */
        fun showCommDialog(context: Context,title:String,confirmStr:String ,confirmBlock: () -> Unit) {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.dialog_comm, null)

            view. findViewById<TextView>(R.id.title_tv).text =   title
            val confirm_tv = view. findViewById<TextView>(R.id.confirm_tv)
            confirm_tv.text = confirmStr
            confirm_tv.setOnClickListener {
                confirmBlock()
                commDialog?.dismiss()
            }
            view.findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
                commDialog?.dismiss()
            }

            commDialog = AlertDialog.Builder(context, R.style.AlertDialogStyle)
                .setCancelable(false)
                .setView(view)
                .create()
            commDialog?.show()
            commDialog?.window?.attributes = commDialog?.window?.attributes?.apply {
                this.width = getScreenWidth() - dp2px(40f).toInt() * 2
                this.height = WindowManager.LayoutParams.WRAP_CONTENT
            }

        }
        /**
         * Behaves like the attention dialog but uses the feedback layout, with confirm as its only
         * exit.
         */
        fun showFeedbackDialog(context: Context, block: () -> Unit) {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.dialog_feedback, null)
            val confrim_tv = view.findViewById<TextView>(R.id.confrim_tv)
            confrim_tv.setOnClickListener {
                block()
                feedbackDialog?.dismiss()

            }
            feedbackDialog= AlertDialog.Builder(context, R.style.AlertDialogStyle)
                .setCancelable(false)
                .setView(view)
                .create()
            feedbackDialog?.show()
            feedbackDialog?.window?.attributes = feedbackDialog?.window?.attributes?.apply {
                this.width = getScreenWidth() - dp2px(40f).toInt() * 2
                this.height = WindowManager.LayoutParams.WRAP_CONTENT
            }

        }
        /**
         * Unlike the others this one is cancelable, so back or an outside tap also closes it.
         */
        fun showRateDialog(context: Context) {

            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.inlcude_score_bar, null)
            val scoreView = view.findViewById<ScoreView>(R.id.score_view)
            scoreView.setStarOnRating() {
                // A rating of 4 or more opens the store listing before dismissing. For example, 5
                // opens the page, while 3 just closes the dialog.
                if (it >= 4) {
                    context.toBrow("https://play.google.com/store/apps/details?id=com.speedconnect.best")
                    rateDialog?.dismiss()
                } else {
                    rateDialog?.dismiss()
                }
            }

            rateDialog = AlertDialog.Builder(context, R.style.AlertDialogStyle).setCancelable(true)
                .setView(view) .create()
            rateDialog?.show()
            rateDialog?.window?.attributes = rateDialog?.window?.attributes?.apply {
                this.width = getScreenWidth() - dp2px(40f).toInt() * 2
                this.height = WindowManager.LayoutParams.WRAP_CONTENT

            }
        }
        fun showUpdateDialog(context: Context,title: String ="",content:String=""  ) {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.dialog_update, null)

            // When no update message is loaded, the title and content keep whatever the layout
            // defines.
            ConfigManager.updateMessage?.let {
                view. findViewById<TextView>(R.id.title_tv).text =   it.updateTitleName
                view. findViewById<TextView>(R.id.content_tv).text =  it.dialogMessage
            }

            val confrim_tv = view. findViewById<TextView>(R.id.confrim_tv)
            confrim_tv.setOnClickListener {
                // The store page uses the package name from the update message and opens only when
                // that message exists; the dialog closes either way.
                ConfigManager.updateMessage?.let {
                    context.toBrow("https://play.google.com/store/apps/details?id=${it.upgradePkgName}")

                }
                updataDialog?.dismiss()
            }
            // For a forced update the cancel button gets no listener and the dialog is not
            // cancelable, so confirm remains the only exit.
            if (!ConfigManager.isForce){
                view.findViewById<TextView>(R.id.cancel_tv).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
                    updataDialog?.dismiss()
                }
            }

            updataDialog = AlertDialog.Builder(context, R.style.AlertDialogStyle)
                .setCancelable(false)
                .setView(view)
                .create()
            updataDialog?.show()
            updataDialog?.window?.attributes = updataDialog?.window?.attributes?.apply {
                this.width = getScreenWidth() - dp2px(40f).toInt() * 2
                this.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }

    }
}
