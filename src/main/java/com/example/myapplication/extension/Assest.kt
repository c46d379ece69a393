/*
 * Provides a private preferences store and rounded-corner country flag bitmaps loaded from bundled
 * assets. getCountryFlag decodes the JPEG for the given code, falls back to US.jpg if that fails,
 * and passes the result through getCornerBitmap.
 */
package com.example.myapplication.extension

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

import com.example.myapplication.GradientApplicaion
import com.example.myapplication.pkg_name

/**
 * This is created when the file's top-level members are first used, so GradientApplicaion.context
 * must already be set by then.
 */
val sp: SharedPreferences = GradientApplicaion.context.getSharedPreferences(pkg_name.toString() + "_sp", Context.MODE_PRIVATE)

//简单处理得到圆角的bitmap
fun getCornerBitmap(bitmap: Bitmap): Bitmap {
  try {

    val output = Bitmap.createBitmap(
        bitmap.width,
        bitmap.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val paint = Paint()
    val rect = Rect(0, 0, bitmap.width, bitmap.height)
    val rectF = RectF(Rect(0, 0, bitmap.width, bitmap.height))
    paint.isAntiAlias = true
    canvas.drawARGB(0, 0, 0, 0)
    paint.color = Color.BLACK
    // A black rounded rectangle with a 14 px corner radius serves as the mask for the next draw.
    canvas.drawRoundRect(rectF, 14f, 14f, paint)
    // SRC_IN keeps the source bitmap only where the mask is opaque, which clips the corners.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(bitmap, rect, rect, paint)
    return output
  } catch (e: Exception) {

  }

  // Any drawing failure returns the unmodified input.
  return bitmap
}

fun getCountryFlag(country: String): Bitmap {
  try {
    return getCornerBitmap(GradientApplicaion.context.assets.open("country_flag/$country.jpg")
        .use { BitmapFactory.decodeStream(it) })
  } catch (e: Exception) {
    return getCornerBitmap(GradientApplicaion.context.assets.open("country_flag/US.jpg")
        .use { BitmapFactory.decodeStream(it) })
  }
}
