package com.example.myapplication.entity

/**
 * The resp part of the config answer; names follow the JSON keys.
 */
data class RespConfig(
    val firstcountry: String,
    val loading_max: Int,
    val linking_max: Int,
    val extra_ad: Boolean,
    val firstopen_ad: Boolean,
    val space_time: Int,
    val native_max: Int,
    val updateMessage: UpdateMessage,
    val forceguide_bottom: Boolean,
    val replace_home: Boolean,
    val replace_start: Boolean,
    val request_ad: String?,
    val strategys: List<Strategy>,
    val adOuter: List<AdOuter>
)
