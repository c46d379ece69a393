package com.example.myapplication

import com.speedconnect.best.R

/**
 * Resource arrays that ScoreView reads by index: 0 defaultStar, 1 starCount, 2 starEmpty,
 * 3 starFull, 4 starMargin, 5 starSize (aapt keeps them in this order, by ascending attr id).
 */
object AppResourceIds {
    object RatingBarStyleable {
        val RatingBar: IntArray = R.styleable.ScoreView
    }
}
