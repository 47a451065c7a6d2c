/*
 * Bar-mode page host that also exposes its navigation page type for reporting.
 */
package com.tencent.news.autoreport.api

interface ReportPageHost : BarModeHost {
    /**
     * 页面类型
     */
    val navPageType: PageType
}
