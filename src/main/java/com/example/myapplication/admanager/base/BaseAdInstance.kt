/*
 * Base for ad loaders: addAdCallBack replaces the single stored callback, and subclasses implement
 * loadAd for an ID.
 */
package com.example.myapplication.admanager.base

import com.example.myapplication.admanager.callback.AdInstanceCallBack

abstract class BaseAdInstance {


    var adCallBack: AdInstanceCallBack? = null
        private set

    fun addAdCallBack(l: AdInstanceCallBack?) {
        adCallBack = l
    }

    abstract fun loadAd(adId: String)
}
