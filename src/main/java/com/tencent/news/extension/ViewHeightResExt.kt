package com.tencent.news.extension

import android.view.View
import androidx.annotation.DimenRes
import com.tencent.news.utils.view.ViewUtils

/**
 * Sets the view's layout height to the size of a dimension resource (ViewUtils.setHeightRes).
 */
fun View?.setHeightRes(@DimenRes res: Int) {
    ViewUtils.setHeightRes(this, res)
}
