/*
 * Implements AdInstanceCallBack as a builder: each setter stores a lambda, and each override runs
 * the stored lambda if one is set. If none is set, the override does nothing.
 */
package com.example.myapplication.admanager.callback

class AdInstanceCallBackDsl : AdInstanceCallBack {

    /**
     * Every handler starts null, so an event with no registered lambda is ignored.
     */
    private var onAdClick: (() -> (Unit))? = null

    private var onAdShowFail: (() -> (Unit))? = null

    private var onAdClose: (() -> (Unit))? = null

    private var onAdShow: (() -> (Unit))? = null

    private var onLoadedFail: ((code: String, msg: String) -> Unit)? = null

    private var onLoadedSuccess: ((ad: Any) -> Unit)? = null

    /**
     * Calling a setter again replaces the earlier lambda, so only the last one registered runs.
     */
    fun onAdClick(method: () -> Unit) {
        onAdClick = method
    }

    fun onAdClose(method: () -> Unit) {
        onAdClose = method
    }

    fun onAdShow(method: () -> Unit) {
        onAdShow = method
    }

    fun onAdShowFail(method: () -> Unit) {
        onAdShowFail = method
    }

    fun onLoadedFail(method: (code: String, msg: String) -> Unit) {
        onLoadedFail = method
    }

    fun onLoadedSuccess(method: (ad: Any) -> Unit) {
        onLoadedSuccess = method
    }

    override fun onAdClick() {
        onAdClick?.invoke()
    }

    override fun onAdClose() {
        onAdClose?.invoke()
    }

    override fun onAdShow() {
        onAdShow?.invoke()
    }

    override fun onAdShowFail() {
        onAdShowFail?.invoke()
    }

    /**
     * Passes code and msg unchanged to the registered lambda.
     */
    override fun onLoadedFail(code: String, msg: String) {
        onLoadedFail?.invoke(code, msg)
    }

    override fun onLoadedSuccess(ad: Any) {
        onLoadedSuccess?.invoke(ad)
    }


}
