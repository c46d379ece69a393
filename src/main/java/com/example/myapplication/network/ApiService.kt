/*
 * Declares the suspend calls the app makes to its backend. Retrofit turns each one into an HTTP
 * request, Gson serializes the JSON body and parses the reply into the declared return type. Every
 * POST goes through EncryInterceptor, while getIpLocation is a GET whose absolute URL replaces the
 * base URL.
 */
package com.example.myapplication.network

import com.example.myapplication.entity.ConfigItem
import com.example.myapplication.entity.LocationItem
import com.example.myapplication.entity.MyResponse
import com.example.myapplication.entity.VpsItem
import com.example.myapplication.necessaryParams
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {
    @POST("lN/i3/ZBQUS96gV")
    suspend fun getVpsList(@Body jsonObject: JsonObject = necessaryParams): VpsItem

    @POST("bylz3i/l/mRbUS96gV")
    suspend fun getConfig(@Body jsonObject: JsonObject = necessaryParams): ConfigItem

    /**
     * Posts to the same path as getConfig but returns the reply as untyped JSON instead of a
     * ConfigItem.
     */
    @POST("bylz3i/l/mRbUS96gV")
    suspend fun getConfigT(@Body jsonObject: JsonObject = necessaryParams): JsonElement



    /**
     * Unlike the list and config calls, this has no default body, so callers must build the
     * JsonObject themselves.
     */
    @POST("PPTY/u3/K5sUS96gV")
    suspend fun feedBack(@Body jsonObject: JsonObject): MyResponse?

    @GET("http://ip-api.com/json")
    suspend fun getIpLocation():LocationItem


    /**
     * Also needs a caller-built body, but its return type is non-null, unlike feedBack.
     */
    @POST("vSg/pap/Kp5US96gV")
    suspend fun reportServerInfo(@Body jsonObject: JsonObject):MyResponse
}
