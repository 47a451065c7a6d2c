/*
 * Adapts an article category fetch to IArticlePublish.GetArticleCategoryCallback, so every outcome
 * reaches the publish side as a string: the category result on success or an empty string
 * otherwise. Each failure path logs through ArticlePublishHelper.logMessage before delivering.
 */
package com.tencent.news.pubarticle

import com.tencent.news.dlplugin.plugin_interface.publish.IArticlePublish
import com.tencent.news.pubarticle.model.ArticleCategoryResponse
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.FetchCallback
import com.tencent.renews.network.base.command.TNRequest

open class ArticleCategoryCallback(val callback: IArticlePublish.GetArticleCategoryCallback) :
    FetchCallback<ArticleCategoryResponse> {


    override fun onSuccess(
        request: TNRequest<ArticleCategoryResponse>?,
        result: CommandResult<ArticleCategoryResponse>
    ) {
        val data = result.data
        // When isDataRight is false, the failure is logged and an empty string is delivered.
        // Cancel and error likewise deliver an empty string.
        if (data.isDataRight) {
            // The result field is passed through exactly as the response carries it.
            callback.onGetArticleCategory(data.data.result)
        } else {
            ArticlePublishHelper.logMessage("获取文章分类接口失败：code:${data.code}")
            callback.onGetArticleCategory("")
        }
    }

    /**
     * Cancel and error write different log messages, which lets the two cases be told apart in the
     * publish log even though the caller receives the same empty string.
     */
    override fun onCanceled(
        request: TNRequest<ArticleCategoryResponse>?,
        result: CommandResult<ArticleCategoryResponse>?
    ) {
        ArticlePublishHelper.logMessage("获取文章分类接口失败：onCanceled")
        callback.onGetArticleCategory("")
    }

    override fun onError(
        request: TNRequest<ArticleCategoryResponse>?,
        result: CommandResult<ArticleCategoryResponse>?
    ) {
        ArticlePublishHelper.logMessage("获取文章分类接口失败：onError")
        callback.onGetArticleCategory("")
    }
}
