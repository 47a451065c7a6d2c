/*
 * Builds the lifecycle handlers for tag724 channel and detail pages. Each factory creates a list
 * of logic objects and wraps it in a PageLifecycleReDispatcher whose provider always returns that
 * same list. Header containers are passed as lambdas, so the view search runs each time a logic
 * asks for its container, not when the logic is built.
 */
package com.tencent.news.biz.tag724.controller

import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.framework.lifecycle.PageLifecycleReDispatcher
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.qndetail.scroll.ComponentContainer
import com.tencent.news.res.R
import com.tencent.news.tag.cache.TagFeedListCache
import com.tencent.news.utils.view.ViewUtils

/**
 * tag724 业务逻辑工厂
 */
internal fun attainTag724ChannelLogic(model: IChannelModel, view: AbsPullRefreshRecyclerView, isVisible: () -> Boolean): PageLifecycle {
    // The channel page gets only the date logic, and its container is looked up under the channel
    // header.
    val logicList = listOf(
        Tag724DateLogic(model, isVisible, view, { view.findChannelHeader()?.findViewById<View>(R.id.date_container) as? ViewGroup })
    )
    return PageLifecycleReDispatcher(listProvider = { logicList })
}

internal fun attainTag724DetailLogic(model: IChannelModel, view: AbsPullRefreshRecyclerView, isVisible: () -> Boolean): PageLifecycle {
    // The list is mutable because the date logic may be appended after the other three.
    val logicList = mutableListOf<PageLifecycle>(
        Tag724MorningPostLogic(model, view, { item -> ItemClassifier.isPicShowType456(item) }, { view.findDetailHeader()?.findViewById<View>(R.id.morning_post_container) as? ViewGroup }),
        Tag724PollingLogic(model, 44, view, TagFeedListCache(model, "", buildPollingTag(model))),
        Tag724RefreshAnimLogic(model, view)
    )
    // Only the "news_news_tagbottom" detail page gets the date logic, and it searches the detail
    // header rather than the channel header.
    if (model.channelKey ==  "news_news_tagbottom") {
        logicList.add(Tag724DateLogic(model, isVisible, view, { view.findDetailHeader()?.findViewById<View>(R.id.date_container) as? ViewGroup }))
    }
    return PageLifecycleReDispatcher(listProvider = { logicList })
}

/**
 * Finds the nearest ComponentContainer ancestor and searches its subtree for the tagged header. It
 * returns null if there is no such ancestor, no tagged view, or the match is not a ViewGroup.
 */
private fun View.findChannelHeader(): ViewGroup? {
    return ViewUtils.findAncestorByClass(this, ComponentContainer::class.java)?.findViewWithTag<View>("tag_724_channel_header") as? ViewGroup
}

// 从父 View 开始逐级向上查找 tag 为 "header" 的 ViewGroup
private fun View.findDetailHeader(): ViewGroup? {
    // The recursion stops with null once a parent is not a View, such as at the root.
    val parentView = this.parent as? View ?: return null
    (parentView.findViewWithTag<View>("header") as? ViewGroup)?.let { return it }
    return parentView.findDetailHeader()
}

/**
 * For channel key "abc" this gives "tag_724_polling_abc", which the polling logic's feed cache
 * uses as its tag.
 */
@VisibleForTesting
fun buildPollingTag(model: IChannelModel): String = "tag_724_polling_${model.channelKey}"
