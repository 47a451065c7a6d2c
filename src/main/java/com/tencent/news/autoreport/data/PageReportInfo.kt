package com.tencent.news.autoreport.data

/**
 * 页面本身的上报信息
 */
data class PageReportInfo(

    /**
     * 页面唯一标识
     */
    val pageId: String,

    /**
     * 页面对象
     */
    val page: Any,

    /**
     * 页面的业务参数
     */
    val params: Map<String, Any?>?
)
