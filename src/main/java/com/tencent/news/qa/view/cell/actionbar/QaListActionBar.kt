/*
 * Bottom bar for list pages: it keeps the base layout and exposure report, hides the divider, and
 * leaves regStateObserver empty, so it reacts to no cell state.
 */
package com.tencent.news.qa.view.cell.actionbar

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.utils.view.ViewUtils

/**
 * 列表页底部栏
 */
class QaListActionBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : QaBaseActionBar(context, attrs, defStyleAttr) {
    override fun regStateObserver() {
        // nothing change
    }

    init {
        // 列表页隐藏分割线
        ViewUtils.setVisibleOrGone(divider, false)
    }
}
