/*
 * Reports a publish retry started from the floating tip through the upload API's default service:
 * success sends a message with the article id, failure sends a fixed message, and raw responses
 * are ignored.
 */
package com.tencent.news.topic.pubweibo.tips

import com.tencent.news.dlplugin.plugin_interface.publish.IArticlePublish
import com.tencent.news.qa.api.QaUploadApi
import com.tencent.news.qnrouter.service.Services

class PublishRetryFloatTip : IArticlePublish.PublishArticleCallback {
    override fun onRawResponse(rawResponse: String?) {
    }

    override fun onPublishSuccess(articleId: String?) {
        // A non-interface class is rejected before the lookup, and a null lookup result skips the
        // upload without error.
        if (!QaUploadApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        Services.get(QaUploadApi::class.java, "_default_impl_", null)
            ?.uploadAnswer("浮层点击重试", "成功，文章id=${articleId}")
    }

    override fun onPublishError() {
        if (!QaUploadApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        Services.get(QaUploadApi::class.java, "_default_impl_", null)
            ?.uploadAnswer("浮层点击重试", "失败")
    }
}
