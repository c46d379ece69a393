/*
 * Shows a centered horizontal row of star images set up from XML attributes, where tapping a star
 * fills it and every star before it. All stars are created and added in init, so setStar can reach
 * them by child index, and the first fill uses the default count. A callback registered through
 * setStarOnRating receives each chosen count. The last star spins through an ObjectAnimator
 * started at construction, which stopRotate keeps from repeating.
 */
package com.example.myapplication.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.speedconnect.best.R
import kotlin.math.roundToInt

class ScoreView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var startCount = 0
    private var startSize = 0f
    private lateinit var emptyStart: Drawable
    private lateinit var fullStart: Drawable
    private var defaultStartCount = 0
    private var marginStart = 0f
    private var onRatingCallBack: ((Int) -> Unit)? = null
    var objectAnimator: ObjectAnimator? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // Defaults are 5 stars, 20px
        // size and 2 stars filled, and both drawables must be set or the !! throws.
        val typedArray = context!!.obtainStyledAttributes(attrs, R.styleable.ScoreView)
        startCount = typedArray.getInt(R.styleable.ScoreView_starCount, 5)
        startSize = typedArray.getDimension(R.styleable.ScoreView_starSize, 20f)
        emptyStart = typedArray.getDrawable(R.styleable.ScoreView_starEmpty)!!
        fullStart = typedArray.getDrawable(R.styleable.ScoreView_starFull)!!
        defaultStartCount = typedArray.getInt(R.styleable.ScoreView_defaultStar, 2)
        marginStart = typedArray.getDimension(R.styleable.ScoreView_starMargin, 0f)
        typedArray.recycle()

        // Each click handler uses the star's current child index, so tapping the third star (index
        // 2) calls setStar(3) and fills indexes 0 to 2.
        for (i in 0 until startCount) {
            val startImageView = getEmptyStar(i)
            startImageView.setOnClickListener {
                if (indexOfChild(it) > defaultStartCount) {
                    setStar(indexOfChild(it) + 1)
                } else {
                    setStar(indexOfChild(it) + 1)
                }
            }

            // Apply rotation animation to the *last* star only
            if (i == startCount - 1) {
                // The animator is kept in a field so stopRotate can reach it after init.
                objectAnimator = ObjectAnimator.ofFloat(startImageView, "Rotation", 0f, 360f).apply {
                    repeatCount = ValueAnimator.INFINITE // Repeat indefinitely (or use number if needed)
                    duration = 1000 // 1 second rotation
                    start() // Start animation
                }
            }

            addView(startImageView)
        }
        // This runs before any callback can be registered, so the default fill is never reported.
        // A defaultStar larger than starCount makes getChildAt return null and the cast throw.
        setStar(defaultStartCount)
    }
    private fun getEmptyStar(position: Int): ImageView {
        val imageView = ImageView(context)
        val layoutParams = LayoutParams(startSize.roundToInt(), startSize.roundToInt())
        // Every star except the last gets a 1px right gap, so no trailing space follows the row.
        if (position == startCount - 1) {
            layoutParams.setMargins(0, 0, 0, 0)
        } else {
            layoutParams.setMargins(0, 0, 1, 0)
        }
        imageView.layoutParams = layoutParams
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setImageDrawable(emptyStart)
        return imageView
    }

    fun stopRotate() {
        // Lowering the repeat count, rather than cancelling, ends the infinite loop through the
        // animator's own repeat handling.
        objectAnimator?.repeatCount = 0
    }

    private fun setStar(count: Int) {
        // The callback fires before the images change and gets the raw count, e.g. 3 for the third
        // star.
        onRatingCallBack?.invoke(count)
        for (i in 0 until count) {
            (getChildAt(i) as ImageView).setImageDrawable(fullStart)
        }
        for (i in count until startCount) {
            (getChildAt(i) as ImageView).setImageDrawable(emptyStart)
        }
    }

    fun setStarOnRating(block: (Int) -> Unit) {
        onRatingCallBack = block
    }
}
