/*
 * Data class describing one ad entry by id, integer weight, integer size and format string.
 */
package com.example.myapplication.entity

data class InAdvArray(
    val adId: String,
    val adWeight: Int,
    val btnNativeSize: Int,
    val format: String
)
