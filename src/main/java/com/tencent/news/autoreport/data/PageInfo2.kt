package com.tencent.news.autoreport.data

/**
 * A page's report identity as the page-info checks read it: its id, its name and its params.
 */
data class PageInfo2(
    val pageId: String?,
    val pageName: String?,
    val params: Map<String, Any?>?
)
