/*
 * Per-article context for native template creation: the news id plus optional extra CSS and JS.
 */
package com.tencent.news.template

data class QnTemplateContextInfo(
    var newsId: String,
    var extraCssForMatch: String? = null,
    var extraJsForMatch: String? = null
)
