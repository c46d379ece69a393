package com.example.myapplication.ui.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.example.myapplication.ui.provider.VpsChildNode
import com.example.myapplication.ui.provider.VpsRootNode

/**
 * Server list of country rows that expand into their servers. The types match the providers:
 * RootProvider binds 1, ChildProvider binds 2.
 */
class VpsListAdapter : BaseNodeAdapter() {

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when (data[position]) {
            is VpsRootNode -> 1
            is VpsChildNode -> 2
            else -> -1
        }
    }
}
