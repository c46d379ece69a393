/*
 * Data class holding a string, a boolean flag and a list of InAdvArray entries.
 */
package com.example.myapplication.entity

data class AdOuter(
    val adv: String,
    val closeSwitch: Boolean,
    val inAdvArrays: List<InAdvArray>
)
