/*
 * Groups static helpers for article publishing: building a local preview Item, registering the
 * publish plugin service, and writing logs under the PluginArticlePublish tag.
 */
package com.tencent.news.pubarticle

import com.tencent.news.cache.NewsDetailCache
import com.tencent.news.dlplugin.ServiceManager
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.pubarticle.impl.PublishLog

object ArticlePublishHelper {

    @JvmStatic
    fun createFakePreviewItem(data: SimpleNewsDetail): Item {
        // Every preview item gets the same fixed id, a comment id of -1, the guest user card and
        // sharing disabled.
        val item = Item()
        item.setId("fake_preview_item")
        item.title = data.shareTitle
        item.isLocalFakeItem = true
        item.isLongArticlePreviewItem = true
        item.commentid = "-1"
        item.card = UserInfoManager.getGuestInfo()
        item.disableShare = 1
        // The detail is stored in a NewsDetailCache built from this item and saved before the item
        // is returned.
        val cache = NewsDetailCache(item)
        cache.setDetail(data)
        cache.save()
        return item
    }

    @JvmStatic
    fun registerPlugin() {
        ServiceManager.ServiceProvider().apply {
            addFitCode("0.1")
            setService(PluginArticlePublish())
        }.register("article_publish")
    }

    @JvmStatic
    fun logMessage(msg: String) {
        PublishLog.logInfo("PluginArticlePublish", msg)
    }
}
