/*
 * Time helpers: a clock-style formatter for elapsed seconds, the timestamp of local midnight, and
 * the number of hours since the epoch.
 */
package com.example.myapplication.extension

import java.text.SimpleDateFormat
import java.util.TimeZone

var formatter: SimpleDateFormat? = null
fun getFormatTime(seconds: Int): String {
  if (formatter == null) {
    // With UTC, the local offset cannot shift durations. For example, 3725 s gives 01:02:05, and
    // 90000 s wraps to 01:00:00.
    formatter = SimpleDateFormat("HH:mm:ss")
    formatter!!.timeZone = TimeZone.getTimeZone("GMT+00:00")
  }
  return formatter!!.format(seconds * 1000)
}

fun getMoringTimes(): Long {
  return System.currentTimeMillis().let {
    // Subtracts the time elapsed since local midnight. rawOffset ignores daylight saving.
    it - (it + TimeZone.getDefault().rawOffset) % (3600 * 24 * 1000L)
  }
}

fun nowHour(): Long {
  return System.currentTimeMillis() / (1000L * 60 * 60)
}
