/*
 * Receives a non-null small ad detail and a nav click.
 */
package com.example.myapplication.admanager.callback

import com.example.myapplication.admanager.base.AdDetail

interface SmallAdCallBack {
    fun getSmallAdInstance(adDetail: AdDetail)
    fun navClick()
}
