/*
 * Immutable holder for update data: a title, dialog text, package name, force flag and two
 * integers.
 */
package com.example.myapplication.entity

data class UpdateMessage(val endApp: Int,
                         val updateTitleName: String,
                         val minApp: Int,
                         val dialogMessage: String,
                         val upgradePkgName: String,
                         val isForceUpdate: Boolean)
