/*
 * History message types map to "history" and live chat types map to "new". Null or any other type
 * gives an empty string.
 */
package com.tencent.news.aigc.ui

import com.tencent.news.core.page.biz.aigc.model.AigcCommonResp

fun typeTag(type: AigcCommonResp.Type?): String {
    val aigcMsgType = type
    return when (aigcMsgType) {
        AigcCommonResp.Type.HISTORY_SEND,
        AigcCommonResp.Type.HISTORY_RECEIVE -> "history"

        AigcCommonResp.Type.CHAT_SEND,
        AigcCommonResp.Type.CHAT_RECEIVE -> "new"

        else -> ""
    }
}
