/*
 * Controls article action visibility; both defaults do nothing, and getArticleAction returns null.
 */
package com.tencent.news.video.api

import android.view.View
import com.tencent.news.artical_action.ArticleAction

interface VideoArticleActionProvider {
    fun setActionVisible(visible: Boolean) {
    }
    fun getArticleAction(articleId: String, context: View?): ArticleAction? {
        return null
    }
}
