/*
 * Router-exposed poster capability for channels. isPosterSupported decides whether posters apply
 * to a channel model, which may be null. createLifecycle may return a page lifecycle tied to a
 * pull-refresh list, or null. createPoster and createPosterPreview each build share content from a
 * Context.
 */
package com.tencent.news.biz_724.api

import android.content.Context
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.share.view.poster.PosterShareContent

/**
 * @description 海报相关能力
 */
@Api
interface PosterProvider {
    fun isPosterSupported(tag: IChannelModel?): Boolean

    /**
     * The return type is nullable, so callers must cope with no lifecycle. The Boolean lambda is
     * supplied by the caller for the implementation to use.
     */
    fun createLifecycle(
        tag: IChannelModel,
        listView: AbsPullRefreshRecyclerView,
        action: () -> Boolean
    ): PageLifecycle?

    fun createPoster(context: Context): PosterShareContent

    fun createPosterPreview(context: Context): PosterShareContent
}
