/*
 * Implements the detail render service for NewsDetailRenderApi by passing item checks and template
 * rendering to existing helpers.
 */
package com.tencent.news.module.webdetails.webpage.viewmanager

import com.tencent.news.audio.player.nativeplayer.proxy.utils.TtsTextSplitter
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.utils.CommentViewHelper
import com.tencent.news.newsdetail.render.services.NewsDetailRenderApi
import com.tencent.news.qnrouter.annotation.Service

@Service(service = NewsDetailRenderApi::class)
open class ArticleRenderService : NewsDetailRenderApi {

    override fun canRenderItem(item: Item): Boolean {
        return CommentViewHelper.checkItem(item)
    }

    /**
     * Passes content and template to the TTS text splitter in that order.
     */
    override fun renderTemplate(content: String, template: String): String {
        return TtsTextSplitter.splitTtsText(content, template)
    }

    /**
     * Returns the template unchanged and does not use the item.
     */
    override fun renderItem(item: Item, template: String): String {
        return template
    }
}
