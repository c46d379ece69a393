/*
 * Listener for one ad's load result and its show, click and close events.
 */
package com.example.myapplication.admanager.callback

interface AdInstanceCallBack {

    fun onLoadedFail(code: String, msg: String)

    fun onLoadedSuccess(ad: Any)

    fun onAdClose()

    fun onAdShow()

    fun onAdClick()

    fun onAdShowFail()
}
