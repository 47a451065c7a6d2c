package com.tencent.news.qndetail.pager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * A pager of stacked cards: the current card lies on top of the ones after it, and turning to the
 * next card slides the current one off to the left, uncovering the next in place.
 */
open class SwitchPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var onPageScroll: ((position: Int, offset: Float) -> Unit)? = null

    /**
     * Places a page by its position relative to the current one (0 is current, -1 slid off to the
     * left, 1 the next card): a page at 0 or after sits in place under the current one, a page
     * before it is moved left by its share of the width. The placement is absolute, so it may also
     * be applied to a page at a position other than the one the pager is scrolled to (a hint
     * animation).
     */
    val pageTransformer: PageTransformer = PageTransformer { page, position ->
        val laidOutX = (page.left - scrollX).toFloat()
        val targetX = if (position < 0f) position * page.width else 0f
        page.translationX = targetX - laidOutX
    }

    init {
        // The earlier card is drawn above the later ones.
        setPageTransformer(true, pageTransformer)
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The card at position slides off to the left as the offset grows, so it is
                // reported in the transformer's terms (0 to -1).
                onPageScroll?.invoke(position, -positionOffset)
            }
        })
    }

    /**
     * Told of each scroll step: the index of the card being slid and its position (0 to -1).
     */
    fun setOnPageScroll(listener: ((position: Int, offset: Float) -> Unit)?) {
        onPageScroll = listener
    }
}
