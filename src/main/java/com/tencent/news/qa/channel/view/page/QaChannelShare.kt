/*
 * Builds a share Item whose URL, content, title and image each come from remote config keys, using
 * the fixed string passed as the default for each key.
 */
package com.tencent.news.qa.channel.view.page

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.pojo.Item

object QaChannelShare {
    fun buildShareItem(): Item {
        return Item().apply {
            shareUrl = RDConfig.getString("qa_channel_share_url", "https://share.newsapp.example/ch/qa?tpl=dev-hotQA")
            shareContent = RDConfig.getString("qa_channel_share_content", "来新闻，看热问")
            shareTitle = RDConfig.getString("qa_channel_share_title", "示例新闻每日热问")
            shareImg = RDConfig.getString("qa_channel_share_img_url", "https://static.newsapp.example/cdn/news-share/image/share-wenda-icon.png")
        }
    }
}
