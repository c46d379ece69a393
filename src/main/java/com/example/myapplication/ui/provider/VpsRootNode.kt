/*
 * Expandable country group node whose children are the childs list itself, so editing that list
 * changes the group.
 */
package com.example.myapplication.ui.provider

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class VpsRootNode(

        var country: String,
        var delay: Int,
        var isSelected: Boolean,
        var childs: MutableList<BaseNode>

    ) : BaseExpandNode() {

        override val childNode: MutableList<BaseNode>?
            get() = childs

        /**
         * Every group starts collapsed.
         */
        init {
            isExpanded = false
        }

    }
