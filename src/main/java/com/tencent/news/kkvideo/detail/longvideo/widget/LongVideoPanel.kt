/*
 * Contract for a long-video page panel whose init returns its view; setData takes an item and page
 * tag, and setRetryAction stores a retry callback.
 */
package com.tencent.news.kkvideo.detail.longvideo.widget

import android.view.View
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPage
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView

/**
 * 长视频面板接口。
 */
interface LongVideoPanel : LongVideoPage {
    fun init(): View
    fun setData(item: Item, pageTag: String)
    fun getRecyclerView(): PullRefreshRecyclerView?
    fun setRetryAction(action: () -> Unit)
}
