/*
 * Receives a full-screen ad detail, which may be null, and a close click.
 */
package com.example.myapplication.admanager.callback

import com.example.myapplication.admanager.base.AdDetail

interface IntAdCallBack {
    fun getFullAdInstance(adDetail: AdDetail?)

    fun onClickClose()
}
