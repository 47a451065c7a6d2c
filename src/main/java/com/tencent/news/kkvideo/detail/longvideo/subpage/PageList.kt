/*
 * Base for pull-to-refresh lists over a long-video data source, set up as a vertical linear list
 * with a footer and pull-up loading; subclasses supply bind and recycle.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage

import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.news.kkvideo.detail.longvideo.LongVideoDataSource
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout

internal abstract class PageList(
    val pageContext: LongVideoPageParams,
    val model: LongVideoDataSource?
) : PullRefreshRecyclerFrameLayout(pageContext.context) {

    init {
        pullRefreshRecyclerView.setLayoutManager(LinearLayoutManager(context))
        pullRefreshRecyclerView.setHasFooter(true)
        pullRefreshRecyclerView.setEnableFootUp(true)

    }

    abstract fun bind()

    abstract fun recycle()

}
