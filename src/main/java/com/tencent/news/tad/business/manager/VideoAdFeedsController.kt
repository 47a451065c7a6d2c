/*
 * Links a feed session's ad helper to a video list: it inserts ads into item lists and, before
 * passing a replacement item to the helper, registers its own listener.
 */
package com.tencent.news.tad.business.manager

import com.tencent.news.core.tads.feeds.AdReplaceListener
import com.tencent.news.kkvideo.shortvideo.VideoDataProvider
import com.tencent.news.model.pojo.Item

/**
 * 新闻Feeds流广告控制器
 */
class VideoAdFeedsController(
    private val feedsProvider: () -> AdFeedsSession?,
    val itemListProvider: (() -> VideoDataProvider?)?
) {
    private val adAiAction: AdReplaceListener by lazy {
        AdAiActionListener(this)
    }

    /**
     * Re-read from the session provider on every use, so a missing session or helper makes both
     * methods do nothing.
     */
    private val feedsHelper: AdFeedsHelper? get() = feedsProvider.invoke()?.feedsHelper

    fun insertAdsIntoList(list: MutableList<Item>?, py: List<Item>?) {
        if (list == null) {
            return
        }
        feedsHelper?.fillAdsIntoList(list, py)
    }

    /**
     * 注册广告替换回调后，交由 helper 处理该 item
     */
    fun replaceAdItem(newItem: Item) {
        feedsHelper?.setAdListener(adAiAction)
        feedsHelper?.replaceFeedItem(newItem)
    }
}
