package com.tencent.news.hippy.preload

/**
 * 通过向 container 添加 HippyPageIdProvider 提供 pageId
 */
interface HippyPageIdProvider {
    /**
     * Returns the page id a container exposes to Hippy.
     */
    fun getHippyPageId(): String
}
