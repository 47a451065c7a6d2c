/*
 * Declares the bottom bar contract for the care tab, whose view defaults to null.
 */
package com.tencent.news.kkvideo.shortvideov2.view.bottombar

import android.view.View
import com.tencent.news.kkvideo.shortvideov2.api.PagerVisibilityListener

/**
 * 关心tab页底部栏
 */
interface CareBottomBar : PagerVisibilityListener {
    fun getView(): View? = null
}
