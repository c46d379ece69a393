/*
 * Draws one server row inside an expanded country group of a node-based adapter and passes row
 * clicks to an optional callback. convert fills the row from a VpsChildNode: background shape,
 * country, a delay label colored by range, and the selection dot. onClick first lets the base
 * provider handle the click, then hands the node to the listener.
 */
package com.example.myapplication.ui.provider

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.speedconnect.best.R

class ChildProvider : BaseNodeProvider() {

    /**
     * This stays null until setClickListener is called, and until then clicks reach only the base
     * provider.
     */
    var listener: ChildOnClick? = null

    /**
     * This differs from RootProvider's 1, and the adapter pairs each provider with items of its
     * type.
     */
    override val itemViewType: Int = 2

    override val layoutId: Int = R.layout.item_child

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item is VpsChildNode) {
            // The last row gets bottom-rounded corners, which close the card whose top corners
            // come from the expanded root row.
            if (item.isLast) {
                helper.getView<ConstraintLayout>(R.id.child_layout).setBackgroundResource(R.drawable.bg_corner_30dp_bottom)
            } else {
                helper.getView<ConstraintLayout>(R.id.child_layout).setBackgroundColor(context.resources.getColor(R.color.vps_item))
            }
            helper.setText(R.id.country_tv, item.country)

            val color: Int
             // There are three bands: 0 to 300 ms gives delay_one, and 301 to 600 gives delay_two.
             // A negative value, or 601 and above, gives delay_three. For example, 450 passes the
             // outer test, then 300 <= 450 < 601, so it gets delay_two; -1 fails the inner test
             // and gets delay_three.
             color = if (item.delay < 0 || item.delay >= 301) {
                if (300 <= item.delay && item.delay < 601) {
                    context.resources.getColor(R.color.delay_two)
                } else {
                    context.resources.getColor(R.color.delay_three)
                }
            } else {
                context.resources.getColor(R.color.delay_one)
            }
            helper.setText(R.id.delay_tv, "Time delay " + item.delay + "ms")
            helper.setTextColor(R.id.delay_tv, color)

            val roundIv = helper.getView<AppCompatImageView>(R.id.round_iv)
            roundIv.isSelected = item.isSelected
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        listener?.onClick(data)
    }

    fun setClickListener(listener: ChildOnClick) {
        this.listener = listener
    }

    interface ChildOnClick {
        fun onClick(data: BaseNode)
    }
}
