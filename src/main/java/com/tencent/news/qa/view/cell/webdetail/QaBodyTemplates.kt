/*
 * Builds the ordered list of body renderers for a question-and-answer detail page. Each renderItem
 * call appends the abstract, origin article, event timeline and self-declare parts to the
 * collector's templates list, and all of them share the same item, detail and host.
 */
package com.tencent.news.qa.view.cell.webdetail

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.BodyTemplateCollector
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.DebugRenderPart
import com.tencent.news.newsdetail.render.body.AbstractBodyRender
import com.tencent.news.newsdetail.render.body.EventTimelineRender
import com.tencent.news.newsdetail.render.body.OriginArticleRender
import com.tencent.news.newsdetail.render.body.SelfDeclareRender
import com.tencent.news.utils.AppUtil

internal class QaBodyTemplates: BodyTemplateCollector() {

    override fun renderItem(item: Item, detail: SimpleNewsDetail, host: DetailRenderHost) {
        templates.apply {
            add(AbstractBodyRender(item, detail, host))
            add(OriginArticleRender(item, detail, host))
            add(EventTimelineRender(item, detail, host))
            add(SelfDeclareRender(item, detail, host))
            // The debug part is appended last and only when the app runs in debug mode, so other
            // builds render four parts.
            if (AppUtil.isDebugMode()) {
                add(DebugRenderPart(item, detail, host))
            }
        }
    }
}
