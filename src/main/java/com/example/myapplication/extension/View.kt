/*
 * Converts dp values to pixels and reads the screen size in pixels, all from the display metrics
 * of the application-wide context.
 */
package com.example.myapplication.extension

import com.example.myapplication.GradientApplicaion

fun dp2px(dip: Float): Int {
    val scale = GradientApplicaion.context.resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 +
    // 0.5 = 28.0, so 28.
    return (dip * scale + 0.5f).toInt()
}


fun getScreenHeight(): Int {
    val dm = GradientApplicaion.context.resources.displayMetrics
    return dm.heightPixels
}

fun getScreenWidth(): Int {
    val dm = GradientApplicaion.context.resources.displayMetrics
    return dm.widthPixels
}
