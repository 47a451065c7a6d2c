/*
 * Gives a view a skin background only while its HomeSearchViewSlideWrapper is sliding. The added
 * listener sets the background before a scroll starts and clears it once the scroll finishes.
 */
package com.tencent.news.ui.view

import android.view.View
import com.tencent.news.res.ResDrawables
import com.tencent.news.utils.SkinBackgroundHelper

object SlideViewBinder {

    @JvmStatic
    fun bindSlideListener(view: View, wrapper: HomeSearchViewSlideWrapper) {
        // Each call adds another listener, so binding the same view twice sets and clears its
        // background twice per slide.
        wrapper.addOnSlideViewScrollListener(object : InterceptionViewSlideWrapper.OnSlideViewScrollListener {
            override fun onBeforeScrollStart(isOpening: Boolean) {
                // Set whatever the direction, so both opening and closing slides show it.
                SkinBackgroundHelper.setSkinBackground(view, ResDrawables.slideBackground)
            }

            // Progress updates are ignored, and the background stays unchanged during the slide.
            override fun onScrollChange(
                isOpening: Boolean,
                trackPos: Int,
                percentHorizontal: Float,
                percentVertical: Float
            ) {
            }

            override fun onAfterScrollFinished(
                isOpen: Boolean,
                type: Int,
                forceStartEvent: Boolean
            ) {
                // Cleared whatever the end state, so an open wrapper also ends with no background.
                SkinBackgroundHelper.clearBackground(view)
            }
        })
    }
}
