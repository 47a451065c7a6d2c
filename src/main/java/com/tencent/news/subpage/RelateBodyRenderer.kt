/*
 * Supplies body templates for a related-article page: each render request appends an
 * origin-article template, then an event-timeline template, both built from the same item, detail
 * and host, to the inherited list.
 */
package com.tencent.news.subpage

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.BodyTemplateCollector
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.body.EventTimelineRender
import com.tencent.news.newsdetail.render.body.OriginArticleRender

class RelateBodyRenderer : BodyTemplateCollector() {
    /** 渲染主体内容  */
    override fun renderItem(item: Item, detaul: SimpleNewsDetail, host: DetailRenderHost) {
        this.templates.run {
            add(OriginArticleRender(item, detaul, host))
            add(EventTimelineRender(item, detaul, host))
        }
    }
}
