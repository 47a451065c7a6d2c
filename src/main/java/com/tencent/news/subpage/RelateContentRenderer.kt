/*
 * Supplies the content-node templates for a related-article page, appending five renderers to the
 * inherited template list on each render request, all sharing the same item, detail and host.
 */
package com.tencent.news.subpage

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

class RelateContentRenderer(rc: RenderRequest) : ContentTemplateCollector(rc) {
    override fun renderItem(item: Item, detail: SimpleNewsDetail, host: DetailRenderHost) {
        this.templates.run {
            // Only the image and video renderers also receive the inherited factory; the link,
            // outer-link and ordered-list renderers take just item, detail and host.
            add(ImageContentNodeRender(item, detail, host, factory))
            add(VideoContent(item, detail, host, factory))
            add(LinkContentNodeRender(item, detail, host))
            add(OuterLinkContent(item, detail, host))
            add(OrderListContent(item, detail, host))
        }
    }

}
