/*
 * Carries the data for one server row under a country group. Its null childNode makes it a leaf
 * that the adapter never expands.
 */
package com.example.myapplication.ui.provider

import com.chad.library.adapter.base.entity.node.BaseNode
import com.example.myapplication.entity.Gratis

class VpsChildNode(
        var country: String,
        var delay: Int,
        var isSelected: Boolean,
        var gratis: Gratis,
        var parentIndex: Int,
        var isLast: Boolean
    ) : BaseNode() {

        override val childNode: MutableList<BaseNode>? = null
    }
