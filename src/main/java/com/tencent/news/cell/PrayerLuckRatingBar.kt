/*
 * Horizontal bar of five plain views used as stars, each sized and spaced from dimension
 * resources. Setting rating lights the first N stars and dims the rest, with N clamped to 1..5.
 */
package com.tencent.news.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.tencent.news.biz.cell.CellDrawables
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.ResDimens
import com.tencent.news.utils.view.setSizeFromDimen

class PrayerLuckRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val ratingStars = ArrayList<View>(5)

    init {
        orientation = HORIZONTAL

        for (i in 0 until 5) {
            ratingStars.add(View(context))
        }

        val margin = getDimenPixels(ResDimens.ratingStarMargin)
        val size = getDimenPixels(ResDimens.ratingStarSize)

        for (star in ratingStars) {
            addView(
                star,
                LayoutParams(size, size).apply {
                    // Only a right margin is set, so the last star also leaves trailing space.
                    rightMargin = margin
                }
            )
            star.setSizeFromDimen(ResDimens.ratingStarSize, ResDimens.ratingStarSize)
        }
    }

    /**
     * The initial 1 does not run the setter, so no star has a background until rating is first
     * assigned.
     */
    var rating: Int? = 1
        set(value) {
            var safeValue = value ?: 1
            // Example: rating = 7 lights all five stars and stores 5, while rating = 0 or null
            // lights one star and stores 1.
            safeValue = safeValue.coerceIn(1, 5)
            for (i in ratingStars.indices) {
                val star = ratingStars[i]
                val bgId = if (i < safeValue) {
                    CellDrawables.luckStarLit
                } else {
                    CellDrawables.luckStarDim
                }
                star.setBackgroundResource(bgId)
            }
            field = safeValue
        }
}
