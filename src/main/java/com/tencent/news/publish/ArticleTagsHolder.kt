/*
 * Keeps an article tags model and returns it unchanged on request.
 */
package com.tencent.news.publish

import com.tencent.news.model.ArticleTagsModel

class ArticleTagsHolder(private val tagsModel: ArticleTagsModel) {
    fun getTagsModel(): ArticleTagsModel {
        return tagsModel
    }
}
