/*
 * Lazily builds one ApiService from the 15-second retrofit client on first use and shares it
 * afterwards.
 */
package com.example.myapplication.network

object Api {
    val getApiService: ApiService by lazy {
        retrofit.create(ApiService::class.java)
    }

}
