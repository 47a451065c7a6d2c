/*
 * Static helpers for Java callers: one widens views' touch areas by a fixed spacing converted to
 * pixels, the other hides a view only in the plus version.
 */
package com.tencent.news.utils.folddevice

import android.view.View
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.adapt.floatToPx
import com.tencent.news.utils.view.TouchAreaUtils

object FoldDeviceUtils {
    private val spacing: Int = 10.floatToPx()

    /**
     * 扩大 View 的点击区域
     */
    @JvmStatic
    fun applyMargins(vararg views: View?) {
        TouchAreaUtils.expandTouchAreas(0, spacing, 0, spacing, *views)
    }

    @JvmStatic
    fun hideView(
        view: View?
    ) {
        if (!AppEnv.isPlusVersion()) {
            return
        }
        // A null view is skipped.
        view?.visibility = View.GONE
    }
}
