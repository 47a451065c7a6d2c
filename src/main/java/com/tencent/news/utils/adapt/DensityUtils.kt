package com.tencent.news.utils.adapt

import com.tencent.news.global.AppInfo2

/**
 * dp 与像素的换算，按应用当前（适配后）的屏幕密度
 */
class DensityUtils {

    companion object {

        @JvmStatic
        fun dpToPx(dp: Float): Int {
            return (dp * AppInfo2.getApplication().resources.displayMetrics.density + 0.5f).toInt()
        }

        @JvmStatic
        fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())
    }
}
