package com.tencent.news.extension

import android.view.View
import androidx.annotation.DimenRes
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * Limits the view's width to the size of a dimension resource (ViewUtils.setMaxWidthRes, which takes
 * the pixels): the hot top-image cell's pull layout.
 */
fun View?.setMaxWidthRes(@DimenRes res: Int) {
    ViewUtils.setMaxWidthRes(this, DimenUtils.getDimenPixels(res))
}
