/*
 * Sets up a channel model for the feed under a detail page. All fields are assigned once in init,
 * unless a redirector takes over construction.
 */
package com.tencent.news.module.webdetails.webpage.datamanager

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.model.BaseChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnchannel.api.setRequestType
import com.tencent.news.qnchannel.api.setRequestScene
import com.tencent.news.qnchannel.api.setIsDetailFeeds
import com.tencent.news.qnchannel.api.setDetailItem
import com.tencent.news.utils.SwitchPrefs

class NewsDetailFeedsChannel(channel: String, pageItem: Item) : BaseChannelModel() {
    init {
        val redirector = PatchRedirectCenter.getRedirector(PATCH_ID, CONSTRUCTOR)
        if (redirector != null) {
            redirector.redirect(CONSTRUCTOR, this, channel, pageItem)
        } else {
            channelKey = channel
            newsChannel = channel
            channelName = "要闻推荐"
            // The page item's id becomes the page key, and the item itself is attached with
            // setDetailItem.
            channelPageKey = pageItem.id
            this.setDetailItem(pageItem)
            channelShowType = 99
            this.setIsDetailFeeds(true)
            // When the newsDetailFeedsCgiDebug switch is on, request type 0 is used instead of 66.
            if (SwitchPrefs.readSwitch("newsDetailFeedsCgiDebug")) {
                this.setRequestType(0)
            } else {
                this.setRequestType(66)
            }
            this.setRequestScene("top_rec_news")
        }
    }

    companion object {
        private const val CONSTRUCTOR: Short = 1

        private const val PATCH_ID = 8360
    }
}
