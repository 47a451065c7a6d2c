/*
 * Builds a fake-write answer Item bound to a question id. When a detail is supplied, the detail
 * gets the guest card and is saved to the news detail cache under this item's key.
 */
package com.tencent.news.qa.base.domain.usecase

import com.tencent.news.cache.NewsDetailCache
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.cache.NewsDiskCache
import com.tencent.news.oauth.UserInfoManager

class PlaceholderAnswerFactory {
    fun createPlaceholderAnswer(
        questionId: String,
        cacheKey: String? = null,
        detail: SimpleNewsDetail? = null
    ): Item {
        return Item().apply {
            // Without a cacheKey the id is the fixed value that isPlaceholderAnswer detects, so
            // passing a custom key makes that check return false.
            setId(cacheKey ?: "place_holder_answer")
            articletype = "233"
            picShowType = 592
            isFakeWrite = true
            forceNotExposure = "1"
            qaInfo.questionId = questionId
            ItemClassifier.setQaFakeSimple(this, detail)
            detail?.let {
                it.card = UserInfoManager.getGuestInfo()
                val cache = NewsDetailCache(this)
                cache.setDetail(it)
                cache.save()
                // The cache time is stamped under the key built from this same item, after the
                // detail has been saved.
                NewsDiskCache.markCacheTime(NewsDetailCache.buildCacheKey(this))
            }
        }
    }
}
