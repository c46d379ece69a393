/*
 * Helpers the app calls to show a short toast from any thread, open a URL in whichever app handles
 * ACTION_VIEW, and offer the GooglePlay text through the system share sheet.
 */
package com.example.myapplication.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.example.myapplication.GooglePlay
import com.example.myapplication.GradientApplicaion

/**
 * Callable from any thread: the toast is shown on the main thread with the application context.
 */
fun showToast(text: String) {
    Handler(Looper.getMainLooper()).post {
        Toast.makeText(GradientApplicaion.context, text, Toast.LENGTH_SHORT).show()
    }
}

fun Context.toBrow(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

fun toShare(activity: Activity) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, GooglePlay)
    }
    // A null title makes the chooser show its default heading.
    activity.startActivity(Intent.createChooser(intent, null))
}
