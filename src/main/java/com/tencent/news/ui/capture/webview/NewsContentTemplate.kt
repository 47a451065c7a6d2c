/*
 * Appends content-node renderers to the inherited templates list for a detail page, all sharing
 * the same item, detail and host.
 */
package com.tencent.news.ui.capture.webview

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

/**
 * The request is passed straight to the ContentTemplateCollector constructor, and this class keeps
 * no reference of its own.
 */
class NewsContentTemplate(request: RenderRequest) : ContentTemplateCollector(request) {
    override fun renderItem(item: Item, detail: SimpleNewsDetail, host: DetailRenderHost) {
        // Only the image and video renderers also receive factory, which comes from the
        // superclass; the other three are built without it.
        this.templates.add(ImageContentNodeRender(item, detail, host, factory))
        this.templates.add(VideoContent(item, detail, host, factory))
        this.templates.add(LinkContentNodeRender(item, detail, host))
        this.templates.add(OuterLinkContent(item, detail, host))
        this.templates.add(OrderListContent(item, detail, host))
    }
}
