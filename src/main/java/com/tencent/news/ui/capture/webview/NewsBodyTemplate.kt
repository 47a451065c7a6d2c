/*
 * Appends renderers to the inherited templates list for a news detail body, each built from the
 * same item, detail and host.
 */
package com.tencent.news.ui.capture.webview

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.BodyTemplateCollector
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.DebugRenderPart
import com.tencent.news.newsdetail.render.body.AbstractBodyRender
import com.tencent.news.newsdetail.render.body.EventTimelineRender
import com.tencent.news.newsdetail.render.body.OriginArticleRender
import com.tencent.news.utils.AppUtil

class NewsBodyTemplate : BodyTemplateCollector() {
    /**
     * Each call appends three renderers in a fixed order, and adds a fourth only when debug mode
     * is on.
     */
    override fun renderItem(item: Item, detail: SimpleNewsDetail, host: DetailRenderHost) {
        this.templates.add(AbstractBodyRender(item, detail, host))
        this.templates.add(OriginArticleRender(item, detail, host))
        this.templates.add(EventTimelineRender(item, detail, host))

        // The debug renderer is added only when AppUtil reports debug mode, and always after the
        // three standard ones.
        if (AppUtil.isDebugMode()) {
            this.templates.add(DebugRenderPart(item, detail, host))
        }
    }
}
