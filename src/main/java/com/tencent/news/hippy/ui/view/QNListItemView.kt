/*
 * A Hippy list item view that carries a needAutoPlay flag, which stays false until the controller
 * sets it.
 */
package com.tencent.news.hippy.ui.view

import android.content.Context
import com.tencent.mtt.hippy.views.list.HippyListItemView

/**
 * [QNListItemView] 是 [HippyListItemView] 的子类，记录列表项是否需要自动播放。
 */
class QNListItemView(context: Context?) : HippyListItemView(context) {
    var needAutoPlay = false
}
