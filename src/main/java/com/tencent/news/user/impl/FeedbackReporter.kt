/*
 * Implements UserItemReporter by passing each call's arguments, in the same order, to
 * FeedbackSceneDispatcher.
 */
package com.tencent.news.user.impl

import com.tencent.news.feedbackcell.FeedbackSceneDispatcher
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.user.api.UserItemReporter

/**
 * 代理调用
 * [com.tencent.news.user.api.UserItemReporter]
 */
@Service
class FeedbackReporter : UserItemReporter {
    /**
     * Exposure of a list batch becomes a list-update dispatch; a single click becomes an
     * item-event dispatch.
     */
    override fun reportItemExposure(items: List<Item>, channelId: String, listType: String, selectedTab: Int) {
        FeedbackSceneDispatcher.dispatchListUpdate(items, channelId, listType, selectedTab)
    }

    override fun reportItemClick(channelId: String?, selectedTab: Int, item: Item) {
        FeedbackSceneDispatcher.dispatchItemEvent(channelId, selectedTab, item)
    }
}
