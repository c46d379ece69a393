/*
 * Data class for one server entry whose fields are fixed at construction, except ping and
 * isSelected, which can change later.
 */
package com.example.myapplication.entity

data class Gratis(
    val alissRemote: String,
    val groupSer: String,
    val serverCou: String,
    val loadBalance: Int,
    val ovpTcports: String,
    val serCity: String,
    val serverArea: String,
    val web_ip: String,
    val serverWorth: Int,
    val passWord: String,
    val userName: String,
    val encryptPort: String,
    var ping: Float,
    var isSelected: Boolean = false
)
