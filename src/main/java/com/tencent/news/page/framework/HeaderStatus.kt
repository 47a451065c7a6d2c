package com.tencent.news.page.framework

/**
 * Whether a page's collapsible header is shown whole or folded away.
 */
enum class HeaderStatus {
    EXPAND,
    COLLAPSE,
}
