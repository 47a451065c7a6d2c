/*
 * Serializable holder for one article's cms_id, which may be null.
 */
package com.tencent.news.floatview.bubble

import java.io.Serializable

data class BubbleArticle(
    val cms_id: String?
) : Serializable
