/*
 * Registered as the TopicCacheProvider service, this class supplies topic caches and toggles a
 * shared flag. Each method first asks PatchRedirectCenter for a redirector, and when one exists it
 * returns that redirector's result instead.
 */
package com.tencent.news.topic.topic

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.api.TopicCacheProvider
import com.tencent.news.topic.topic.keyword.KeyWordWeiboCache
import com.tencent.news.ui.listitem.TopicVideoModuleItem

@Service(service = TopicCacheProvider::class)
class TopicApiImpl : TopicCacheProvider {
    init {
        val redirector = PatchRedirectCenter.getRedirector(8803, 1)
        redirector?.redirect(1, this)
    }

    override fun setCacheEnabled(enabled: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(8803, 4)
        if (redirector != null) {
            redirector.redirect(4, this, enabled)
            return
        }
        // The value is written to the static TopicVideoModuleItem.isTipShown, so the change is
        // seen by every user of that property.
        TopicVideoModuleItem.isTipShown = enabled
    }

    override fun getCacheItem(model: IChannelModel, item: TopicItem): AbsNewItemCache {
        val redirector = PatchRedirectCenter.getRedirector(8803, 5)
        return if (redirector != null) {
            redirector.redirect(5, this, model, item) as AbsNewItemCache
        } else {
            // A new KeyWordWeiboCache is built on every call, and nothing here keeps or reuses it.
            KeyWordWeiboCache(model, item)
        }
    }
}
