/*
 * Immutable inputs for one page report, where every field defaults to null or false. @JvmOverloads
 * lets Java callers pass only the leading arguments.
 */
package com.tencent.news.ui.page.component

import com.tencent.news.model.pojo.Item

data class PageReportInfo @JvmOverloads constructor(

    /** 当前资讯 */
    val item: Item? = null,

    /** 页面 id */
    val pageId: String? = null,

    /** 频道ID */
    val channelId: String? = null,

    /** 新闻落地页 */
    val isLandingPage: Boolean = false,

    /** 动态参数 */
    val getDynamicParams: Map<String, Any>? = null
)
