/*
 * Lazily builds one shared ApiService from reportRetrofit, whose client waits 30 seconds rather
 * than 15.
 */
package com.example.myapplication.network

object ReportApi {
    val getApiService: ApiService by lazy {
        reportRetrofit.create(ApiService::class.java)
    }
}
