/*
 * Render node for the DELETED_ARTICLE type; only the type name is overridden, so data and
 * enablement come from NewsDetailRenderBase.
 */
package com.tencent.news.newsdetail.render.body

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.NewsDetailRenderBase

/**
 * 新闻已被删除的新闻
 */
class DeletedArticleRender(item: Item, detail: SimpleNewsDetail, host: DetailRenderHost) : NewsDetailRenderBase(item, detail, host) {

    override val typeName: String get() {
        return "DELETED_ARTICLE"
    }
}
