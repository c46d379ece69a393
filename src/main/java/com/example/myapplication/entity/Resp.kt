package com.example.myapplication.entity

/**
 * The resp part of the server list answer.
 */
data class Resp(
    val gratisList: List<Gratis>
)
