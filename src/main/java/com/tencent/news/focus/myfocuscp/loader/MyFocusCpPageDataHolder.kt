/*
 * Reads the detail Intent into the page model that MyFocusCpDataFetcher later reads. It stores the
 * channel id, the JSON list of CP items as the detail item's newslist, and the selected user id as
 * the default tab. The fetcher turns that newslist into tabs and uses the default tab to choose
 * which one is selected.
 */
package com.tencent.news.focus.myfocuscp.loader

import android.content.Intent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.basic.ability.runSafely
import com.tencent.news.boss.ChannelNavigator
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModule
import com.tencent.news.qnchannel.api.setDefaultTab
import com.tencent.news.qnchannel.api.setDetailChannelId
import com.tencent.news.qnchannel.api.setDetailItem

/**
 * PageDataHolder for MyFocusCp
 *
 * Reads the channel and the Intent extras (userItems, selectedUserId)
 * into the page model of the detail page.
 */
class MyFocusCpPageDataHolder : DetailPageDataHolder(6, 10, 8, 9) {
    override fun doParser(intent: Intent) {
        super.doParser(intent)

        val extras = intent.extras
        val userItemsJson = extras?.getString("userItems")
        // Gson returns null for a null string, so without a userItems extra the newslist stays
        // null and the fetcher builds only the default tab and "more".
        val userItems = runSafely {
            Gson().fromJson<List<Item>>(userItemsJson, object : TypeToken<List<Item>>() {}.type)
        }
        val channelId = intent.getStringExtra("com.tencent_news_detail_chlid")
            ?.takeUnless { it.isBlank() }
            ?: ChannelNavigator.getTopChannel()
        newsChannel = channelId
        channelPageKey = "MY_FOCUS_CP_DETAIL_PAGE"

        setDetailChannelId(channelId)

        // Blank values are turned into an empty string rather than kept.
        val selectedUserId = extras?.getString("selectedUserId")
            ?.takeUnless { it.isBlank() }
            .orEmpty()
        setDetailItem(
            Item().apply {
                this.newsModule = NewsModule().apply {
                    newslist = userItems
                }
            },
        )
        setDefaultTab(selectedUserId)
    }
}
