/*
 * Holds the focus size in pixels, read once from a dimension resource, and a key string fetched
 * from LottieUrls.
 */
package com.tencent.news.ui.view.focus

import com.tencent.news.commonutils.LottieUrls
import com.tencent.news.res.R
import com.tencent.news.utils.view.DimenUtils

object FocusConstants {
    @JvmStatic
    val focusSize: Int = DimenUtils.getDimensionPixelSize(R.dimen.D49)

    // 每次读取时重新获取
    @JvmStatic
    val curFocusKey: String
        get() = LottieUrls.getDashengLottieFive()
}
