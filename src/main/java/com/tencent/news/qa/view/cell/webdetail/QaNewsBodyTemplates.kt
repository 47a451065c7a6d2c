/*
 * Lists the content node renderers for the body of a question-and-answer detail page. Each
 * renderItem call appends image, video, link, outer link and ordered list renderers to the
 * collector's templates. All of them are built from the same item, detail and host.
 */
package com.tencent.news.qa.view.cell.webdetail

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.ContentTemplateCollector
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.newsdetail.render.content.ImageContentNodeRender
import com.tencent.news.newsdetail.render.content.LinkContentNodeRender
import com.tencent.news.newsdetail.render.content.OrderListContent
import com.tencent.news.newsdetail.render.content.OuterLinkContent
import com.tencent.news.newsdetail.render.content.VideoContent

class QaNewsBodyTemplates(renderRequest: RenderRequest) : ContentTemplateCollector(renderRequest) {

    override fun renderItem(item: Item, detail: SimpleNewsDetail, host: DetailRenderHost) {
        templates.apply {
            // Only the image and video renderers also receive the collector's factory.
            add(ImageContentNodeRender(item, detail, host, factory))
            add(VideoContent(item, detail, host, factory))
            add(LinkContentNodeRender(item, detail, host))
            add(OuterLinkContent(item, detail, host))
            add(OrderListContent(item, detail, host))
        }
    }
}
