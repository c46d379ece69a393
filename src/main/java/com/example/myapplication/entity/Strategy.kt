/*
 * Holds a code_mode value paired with its list of strategy configurations.
 */
package com.example.myapplication.entity

data class Strategy(
        val code_mode: Int,
        val strategyConfigs: List<StrategyConfig>
)
