/*
 * Holds the article ID produced by publishing; it starts empty, so the getter never throws despite
 * lateinit.
 */
package com.tencent.news.pkvideo

import java.io.Serializable

class PubVideoResult : Serializable {
    private lateinit var articleID: String
    fun getArticleID(): String {
        return articleID
    }

    fun setArticleID(articleID: String) {
        this.articleID = articleID
    }

    init {
        articleID = ""
    }
}
