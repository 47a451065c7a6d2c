/*
 * Logs each publish-retry outcome as an error-level PublishLog entry, with the article id on
 * success; raw responses are ignored.
 */
package com.tencent.news.topic.pubweibo.tips

import com.tencent.news.dlplugin.plugin_interface.publish.IArticlePublish
import com.tencent.news.pubarticle.impl.PublishLog

class PublishRetryTipLogger : IArticlePublish.PublishArticleCallback {
    override fun onRawResponse(rawResponse: String?) {
    }

    override fun onPublishSuccess(articleId: String?) {
        PublishLog.logError("发文重试", "成功，文章id=${articleId}")
    }

    override fun onPublishError() {
        PublishLog.logError("发文重试", "失败")
    }
}
