package com.example.myapplication.entity

/**
 * Answer of the IP-location lookup.
 */
data class LocationItem(
    val countryCode: String
)
