/*
 * Data class wrapping a RespConfig with an integer code and a message string.
 */
package com.example.myapplication.entity

data class ConfigItem(
    val resp: RespConfig,
    val respCode: Int,
    val returnMsg: String
)
