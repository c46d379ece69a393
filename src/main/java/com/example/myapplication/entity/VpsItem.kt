/*
 * Wraps a response code, a Resp payload and a return message.
 */
package com.example.myapplication.entity

data class VpsItem(
    val respCode: Int,
    val resp: Resp,
    val returnMsg: String
)
