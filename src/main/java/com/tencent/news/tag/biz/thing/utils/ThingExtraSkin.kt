package com.tencent.news.tag.biz.thing.utils

import android.view.View
import androidx.annotation.DimenRes
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * On a page with its own skin a bar gets room at its sides: its left and right padding become the
 * given dimension resources, its top and bottom padding stay as they are. A null view is left alone.
 */
fun applyExtraSkin(view: View?, @DimenRes left: Int, @DimenRes right: Int) {
    if (view == null) return
    ViewUtils.setPaddingRect(
        view,
        DimenUtils.getDimensionPixelSize(left),
        view.paddingTop,
        DimenUtils.getDimensionPixelSize(right),
        view.paddingBottom,
    )
}
