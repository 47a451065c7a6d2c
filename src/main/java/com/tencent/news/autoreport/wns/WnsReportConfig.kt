/*
 * Holds one report rule and tests an event against it.
 */
package com.tencent.news.autoreport.wns

/**
 * Quic 上报配置
 */
internal data class WnsReportConfig(
    /**
     * 事件项
     */
    var eventKey: String,
    /**
     * 页面ID
     */
    var pageId: String?,
    /**
     * 元素ID
     */
    var elementId: String?,
) {

    /**
     * 是否满足上报条件
     */
    fun matches(key: String, pgid: String?, eleId: String?): Boolean {
        // The event key must match exactly, and empty ids match anything. elementId matches as a
        // substring, so rule em_btn accepts eleId em_btn_share.
        return eventKey == key &&
            (pageId.isNullOrEmpty() || pageId == pgid) &&
            (elementId.isNullOrEmpty() || eleId?.contains(elementId.orEmpty()) == true)
    }
}
