/*
 * Wraps an Item with module metadata and answers getModuleArticles from that item's
 * moduleArticles; withItem builds a new instance around another item, carrying over every module
 * field unchanged.
 */
package com.tencent.news.kkvideo.detail.longvideo.pojo

import com.tencent.news.list.protocol.IModuleArticles
import com.tencent.news.model.pojo.Item

class ArticleModuleItem constructor(
    val item: Item,
    val moduleKey: String,
    val moduleName: String,
    val moduleTitle: String,
    val moduleTag: String? = null,
    val expanded: Boolean = false
) : IModuleArticles {

    override fun getModuleArticles(): List<IModuleArticles>? {
        return item.moduleArticles
    }

    fun withItem(item: Item): ArticleModuleItem {
        return ArticleModuleItem(item, moduleKey, moduleName, moduleTitle, moduleTag, expanded)
    }
}
