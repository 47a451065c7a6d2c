package com.tencent.news.model

/**
 * The result of an article publish as the event bus carries it to the web page that asked for it.
 */
fun getPublishArticleEvent(articleId: String?, code: Int, msg: String?): PublishArticleResult =
    PublishArticleResult(publishType = "article", articleId = articleId, msg = msg, code = code)
