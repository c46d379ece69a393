package com.example.myapplication.entity

/**
 * Answer to feedback and connection reports; 200 is success.
 */
data class MyResponse(
    val status: Int
)
