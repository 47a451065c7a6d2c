/*
 * Implementers only have to supply header, since scale defaults to 1f and visibility to false.
 */
package com.tencent.news.arch.struct.adapter

import com.tencent.news.page.framework.PageContainer

/**
 * 抽象页面头部容器。
 */
interface PageHeader {
    /**
     * 返回底层 PageContainer。
     */
    val header: PageContainer

    val scale: Float
        get() = 1f

    val isHeaderVisible: Boolean
        get() = false
}
