/*
 * Picks the QA item to preload from a detail Bundle and merges cached question data into items.
 * getDetailItem reads the serialized item, keeps a containsArticleType233 item as is, or turns a
 * containsArticleType232 item into its first answer or first module item, then marks the result.
 * buildQaItemList wraps that item in a one-item list only when canPreloadQa passes.
 * getQaDetailItem reads the parcelable form and returns the question side. mergeQuestionInfo
 * prefers the question from a valid disk cache, after mergeUserInfo copies any missing user info
 * into it.
 */
package com.tencent.news.qa.state

import android.os.Bundle
import android.os.Parcelable
import com.tencent.news.cache.NewsDetailCache
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.QAInfo
import com.tencent.news.newsdetail.cache.NewsDiskCache

fun Item?.shouldPreloadQa(): Boolean = canPreloadQa()

fun Bundle.getQaItems(): List<Item> = buildQaItemList()

fun Item?.canPreloadQa(): Boolean {
    if (this != null) {
        // Requires a plain item, the enable_qa_preload switch (true by default) and a detail cache
        // file whose id is still valid; any failed check gives false.
        return ItemClassifier.isPlainItem(this)
                && RDConfig.getBoolean("enable_qa_preload", true)
                && NewsDetailCache(this).fileExists()
                && NewsDiskCache.isCacheValid(
            NewsDetailCache(this).itemId
        )
    }
    return false
}

fun Bundle.buildQaItemList(): List<Item> {
    val qaItem = getDetailItem() ?: return emptyList()
    return if (qaItem.canPreloadQa()) listOf(
        qaItem
    ) else emptyList()
}

fun Bundle.getDetailItem(): Item? {
    var qaItem: Item? = getSerializable(
        "com.tencent.news.detail"
    ) as? Item

    if (ItemClassifier.containsArticleType233(qaItem)) {
        // the item itself is used
    } else if (ItemClassifier.containsArticleType232(qaItem)) {
        // A type-232 item opens its first answer; with none, the first module item is used, or
        // nothing on an empty module list.
        qaItem = ItemClassifier.getQuestionFirstAnswer(qaItem)
            ?: qaItem?.getModuleItemList()?.firstOrNull()
    } else {
        qaItem = null
    }

    return if (qaItem != null) {
        qaItem.picShowType = 592
        ItemClassifier.markQaDetailOutItem(qaItem)
        qaItem
    } else null
}

fun Bundle.getQaDetailItem(): Item? {
    val qaItem = getParcelable<Parcelable>(
        "com.tencent.news.detail"
    ) as? Item
    if (ItemClassifier.containsArticleType232(qaItem)) {
        return qaItem
    }
    if (ItemClassifier.containsArticleType233(qaItem)) {
        // The answer is replaced by a new question item built from its QAInfo, with an empty id
        // and title and a blank QAInfo when it has none.
        return Item().apply {
            setId(qaItem?.getQAInfo()?.questionId.orEmpty())
            setTitle(qaItem?.getQAInfo()?.questionTitle.orEmpty())
            setQAInfo(qaItem?.getQAInfo() ?: QAInfo())
        }
    }

    return null
}

fun Item?.mergeQuestionInfo(questionItem: Item?): Item? {
    return if (questionItem == null) {
        this
    } else {
        val cache = NewsDetailCache(questionItem)
        if (!cache.fileExists() || !NewsDiskCache.isCacheValid(
                cache.itemId
            )
        ) {
            this
        } else {
            val realQuestionItem = cache.detail?.questionInfo
            // Copies the receiver's user info into the cached question only when the cached
            // question has none.
            realQuestionItem.mergeUserInfo(this)
            realQuestionItem ?: this
        }
    }
}

fun Item?.mergeUserInfo(realQuestionItem: Item?) {
    if (realQuestionItem == null) return

    if (this != null) {
        if (getQAInfo().userInfo == null && realQuestionItem.getQAInfo().userInfo != null) {
            getQAInfo().userInfo = realQuestionItem.getQAInfo().userInfo
        }
    }
}
