/*
 * Builds two lazily created Retrofit instances on the same base URL with Gson conversion. They
 * differ only in their OkHttp client: newClient allows 15 seconds each for connect, read and
 * write, and reportClient allows 30. Both clients add EncryInterceptor, so every request from
 * either instance passes through its body encryption.
 */
package com.example.myapplication.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The value is in seconds, matching the TimeUnit passed in newClient.
 */
private const val CONNECT_TIME_OUT = 15L
private const val WRITE_TIME_OUT = 15L
private const val READ_TIME_OUT = 15L


/**
 * Created on first access rather than at startup; Api reads it to build its service.
 */
val retrofit by lazy {
    Retrofit.Builder().
    baseUrl("http://api.example/").
    client(newClient()).
    addConverterFactory(GsonConverterFactory.create()).
    build()
}


val reportRetrofit by lazy {
    Retrofit.Builder().
    baseUrl("http://api.example/").
    client(reportClient()).
    addConverterFactory(GsonConverterFactory.create()).
    build()
}


fun newClient(): OkHttpClient {
    val builder = OkHttpClient.Builder()
    builder.readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
    builder.writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
    builder.connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
    // As an application interceptor, it sees each request before OkHttp adds its own headers, and
    // it sees the final reply.
    builder.addInterceptor(EncryInterceptor())
    return builder.build()
}

/**
 * Same as newClient but with doubled 30-second timeouts; ReportApi is built on this client.
 */
fun reportClient(): OkHttpClient {
    val builder = OkHttpClient.Builder()
    builder.readTimeout(30L, TimeUnit.SECONDS)
    builder.writeTimeout(30L, TimeUnit.SECONDS)
    builder.connectTimeout(30L, TimeUnit.SECONDS)
    builder.addInterceptor(EncryInterceptor())
    return builder.build()
}
