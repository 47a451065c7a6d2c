/*
 * Sets up the shared bottom bar on construction: it inflates qa_action_bar into itself, applies
 * the skin's bottom-bar background and reports a full exposure under "em_bottom_bar". divider is
 * looked up lazily from that layout, so subclass init blocks, which run after this one, can use
 * it.
 */
package com.tencent.news.qa.view.cell.actionbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.qa.R
import com.tencent.news.qa.view.cell.QaMavericksView
import com.tencent.news.skin.SkinHelper
import com.tencent.news.res.R as ResR

/**
 * 底部栏
 */
abstract class QaBaseActionBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : QaMavericksView(context, attrs, defStyleAttr) {

    /**
     * 分割线
     */
    val divider: View by lazy { findChildView<View>(R.id.divider, this) }

    init {
        // 布局
        inflateView(R.layout.qa_action_bar, this, true)
        // 背景
        SkinHelper.setViewBackgroundRes(this, ResR.color.bg_bottom_bar)
        // Lets child views draw past the bar's bounds.
        clipChildren = false
        // 曝光
        reportExposureFull("em_bottom_bar", false)
    }
}
