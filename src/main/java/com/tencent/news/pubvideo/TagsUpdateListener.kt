/*
 * Feeds declaration data from DeclarationLoader into the page. When the info and its tags are both
 * present, the page's tag list is replaced as a whole and its tag view refreshed. Null info or
 * null tags leave the current tags as they are.
 */
package com.tencent.news.pubvideo

import com.tencent.news.model.PublishArticleDeclarationInfo
import com.tencent.news.model.SingleItem
import com.tencent.news.pubvideo.loader.DeclarationLoader

private class TagsUpdateListener(val page: PubLongVideoPage) : (PublishArticleDeclarationInfo?) -> Unit {
    override fun invoke(info: PublishArticleDeclarationInfo?) {
        if (info != null) {
            val tags: List<SingleItem>? = info.tags

            if (tags != null) {
                page.tagList.clear()
                page.tagList.addAll(tags)
                page.refreshTagView()
            }
        }
    }
}

/** Loads the declaration's tags into the page (TagsUpdateListener). */
internal fun PubLongVideoPage.loadDeclarationTags() = DeclarationLoader.loadDeclarationData(TagsUpdateListener(this))
