/*
 * Gson maps the JSON keys protocolPort, strategyType and strategyTimeout onto the differently
 * named properties below.
 */
package com.example.myapplication.entity

import com.google.gson.annotations.SerializedName

data class StrategyConfig(
        @SerializedName("protocolPort")
        var portNum: Int,
        @SerializedName("strategyType")
        var protocol: Int,
        @SerializedName("strategyTimeout")
        var overTime: Int)
