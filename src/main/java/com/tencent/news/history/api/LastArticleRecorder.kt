/*
 * Declares one operation that attempts to record the latest article.
 */
package com.tencent.news.history.api

interface LastArticleRecorder {
    fun tryToRecordLastArticle()
}
