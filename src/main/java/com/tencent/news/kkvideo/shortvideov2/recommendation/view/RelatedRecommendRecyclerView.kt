/*
 * Pull-refresh list whose load footer is a RelatedRecommendLoadBar.
 */
package com.tencent.news.kkvideo.shortvideov2.recommendation.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.ui.view.LoadAndRetryBar
import kotlin.jvm.JvmOverloads

/**
 * 二屏继续看自定义RecyclerView
 */
class RelatedRecommendRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PullRefreshRecyclerView(context, attrs) {

    override fun createLoadAndRetryBar(): LoadAndRetryBar {
        // The bar is built with the default footer type.
        return RelatedRecommendLoadBar(context, getDefaultFooterType())
    }
}
