/*
 * Draws the expandable country header row and toggles its group when the row is clicked. convert
 * fills the row from a VpsRootNode. The arrow state and corner shape follow isExpanded, the delay
 * label uses the same color bands as child rows, and the flag bitmap comes from getCountryFlag for
 * the country name. onClick asks the adapter to expand or collapse the group at that position. It
 * then reads the node's updated isExpanded and sets the arrow and background directly on the
 * clicked view.
 */
package com.example.myapplication.ui.provider

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.myapplication.extension.getCountryFlag
import com.speedconnect.best.R

class RootProvider : BaseNodeProvider() {

        override val itemViewType: Int = 1

        override val layoutId: Int = R.layout.item_root

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            if (item is VpsRootNode) {
                val view: ImageView = helper.getView<ImageView>(R.id.arrow_iv)
                view.isSelected = item.isExpanded
                helper.setText(R.id.country_tv, item.country)
                helper.setText(R.id.delay_tv, "Time delay " + item.delay + "ms")
                val color: Int
                // The bands match ChildProvider: 0 to 300 ms gives delay_one, and 301 to 600 gives
                // delay_two. A negative value, or 601 and above, gives delay_three.
                color = if (item.delay < 0 || item.delay >= 301) {
                    if (300 <= item.delay && item.delay < 601) {
                        context.resources.getColor(R.color.delay_two)
                    } else {
                        context.resources.getColor(R.color.delay_three)
                    }
                } else {
                    context.resources.getColor(R.color.delay_one)
                }
                helper.setTextColor(R.id.delay_tv, color)

                val roundIv = helper.getView<AppCompatImageView>(R.id.round_iv)
                roundIv.isSelected = item.isSelected

                // When expanded, only the top corners are rounded, so the child rows below, ending
                // in a bottom-rounded last row, complete one card. When collapsed, all corners are
                // rounded.
                if (item.isExpanded) {
                    helper.getView<ConstraintLayout>(R.id.root_layout).setBackgroundResource(R.drawable.bg_corner_30dp_top)
                } else {
                    helper.getView<ConstraintLayout>(R.id.root_layout).setBackgroundResource(R.drawable.bg_corner_30dp)
                }

              val bitmap = getCountryFlag(item.country)

                helper.setImageBitmap(
                    R.id.root_server_iv,
                        bitmap
                )
            }
        }

        override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
            super.onClick(helper, view, data, position)
            // If getAdapter() returns null, the toggle is skipped, but the arrow and background
            // code below still runs.
            getAdapter()?.expandOrCollapse(position, true, true, 101)
            val imageView = view.findViewById<ImageView>(R.id.arrow_iv)!!
            // The state is read after the toggle so the arrow shows the new state. The cast throws
            // if a non-root node reaches this provider, and the !! above throws if the layout
            // lacks arrow_iv.
            imageView.isSelected = (data as VpsRootNode).isExpanded
            if (imageView.isSelected()) {
                view.findViewById<ConstraintLayout>(R.id.root_layout).setBackgroundResource(R.drawable.bg_corner_30dp_top)
            } else {
                view.findViewById<ConstraintLayout>(R.id.root_layout).setBackgroundResource(R.drawable.bg_corner_30dp)
            }
        }
    }
