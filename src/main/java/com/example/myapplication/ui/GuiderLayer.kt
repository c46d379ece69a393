package com.example.myapplication.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * One highlighted view of a guide: the hole cut around [target] (grown by [padding] px on each
 * side) and the layout shown beside it.
 */
class GuideItem private constructor(val target: View, val padding: Int) {
    var layoutId = 0
    var shape = 0
    var offsetProvider: ((Point, RectF, Int) -> Unit)? = null
    var highLightClickListener: ((GuiderLayer) -> Unit)? = null

    /** The hole, in the layer's coordinates; filled on each layout of the layer. */
    val bounds = RectF()
    var guideView: View? = null

    fun setLayout(layoutId: Int): GuideItem {
        this.layoutId = layoutId
        return this
    }

    /**
     * Called on each layout with a point to set (the layout's top-left corner in the layer), the
     * hole's bounds and this item's position in the layer.
     */
    fun setOffsetProvider(provider: (container: Point, bounds: RectF, adapterPosition: Int) -> Unit): GuideItem {
        offsetProvider = provider
        return this
    }

    /** 1 cuts a circle, 2 a rectangle with half-height corners, anything else a rectangle. */
    fun setHighLightShape(shape: Int): GuideItem {
        this.shape = shape
        return this
    }

    fun setOnHighLightClickListener(listener: (GuiderLayer) -> Unit): GuideItem {
        highLightClickListener = listener
        return this
    }

    companion object {
        fun newInstance(target: View, padding: Int) = GuideItem(target, padding)
    }
}

/**
 * A layer over the whole window that dims everything except the holes of its items. It swallows
 * every touch; a tap inside a hole calls that item's listener.
 */
class GuiderLayer private constructor(private val activity: Activity) {
    private val items = ArrayList<GuideItem>()
    private var backgroundColor = Color.TRANSPARENT
    private var dismissOnClickOutside = true
    private var layerView: View? = null

    fun setBackgroundColor(color: Int): GuiderLayer {
        backgroundColor = color
        return this
    }

    fun addItem(item: GuideItem): GuiderLayer {
        items.add(item)
        return this
    }

    fun setDismissOnClickOutside(dismiss: Boolean): GuiderLayer {
        dismissOnClickOutside = dismiss
        return this
    }

    fun show() {
        val view = LayerView()
        for (item in items) {
            if (item.layoutId != 0) {
                item.guideView = LayoutInflater.from(activity).inflate(item.layoutId, view, false)
                view.addView(item.guideView)
            }
        }
        layerView = view
        (activity.window.decorView as ViewGroup).addView(
            view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun dismiss() {
        val view = layerView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        layerView = null
    }

    @SuppressLint("ViewConstructor")
    private inner class LayerView : FrameLayout(activity) {
        private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        init {
            setWillNotDraw(false)
            // CLEAR punches through to transparent only when the layer draws into its own bitmap.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            // The layer is the decor view's last child, so the targets are already laid out here.
            val origin = IntArray(2)
            getLocationInWindow(origin)
            val location = IntArray(2)
            items.forEachIndexed { position, item ->
                item.target.getLocationInWindow(location)
                val x = (location[0] - origin[0]).toFloat()
                val y = (location[1] - origin[1]).toFloat()
                item.bounds.set(x - item.padding, y - item.padding,
                    x + item.target.width + item.padding, y + item.target.height + item.padding)
                val view = item.guideView ?: return@forEachIndexed
                val point = Point()
                item.offsetProvider?.invoke(point, item.bounds, position)
                view.layout(point.x, point.y, point.x + view.measuredWidth, point.y + view.measuredHeight)
            }
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawColor(backgroundColor)
            for (item in items) {
                val r = item.bounds
                when (item.shape) {
                    1 -> canvas.drawCircle(r.centerX(), r.centerY(), maxOf(r.width(), r.height()) / 2, clearPaint)
                    2 -> canvas.drawRoundRect(r, r.height() / 2, r.height() / 2, clearPaint)
                    else -> canvas.drawRect(r, clearPaint)
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                val item = items.firstOrNull { it.bounds.contains(event.x, event.y) }
                if (item != null) {
                    item.highLightClickListener?.invoke(this@GuiderLayer)
                } else if (dismissOnClickOutside) {
                    dismiss()
                }
            }
            return true
        }
    }

    companion object {
        fun with(activity: Activity) = GuiderLayer(activity)
    }
}
