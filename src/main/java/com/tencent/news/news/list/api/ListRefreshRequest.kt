/*
 * Holds one list request: channel, optional tag, page and trigger type.
 */
package com.tencent.news.news.list.api

/**
 * 列表请求参数
 *
 * @param channelId 列表的 channelId
 */
class ListRefreshRequest @JvmOverloads constructor(val channelId: String, val requestTag: String?= "", val page: Int, @ListRefreshTriggerType private val triggerType: Int = 0) {

    /**
     * Only trigger types 1 and 2 count; the default 0 gives false.
     */
    val isUserTriggered: Boolean
        get() = (triggerType == 1
                || triggerType == 2)

}
