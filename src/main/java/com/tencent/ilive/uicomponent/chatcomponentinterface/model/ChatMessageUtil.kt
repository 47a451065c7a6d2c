/*
 * Top-level helpers on ChatMessageData, compiled into a Java class named ChatMessageUtil: reading
 * the first text entry, checking whether the logged-in main account sent a message, and converting
 * a message into a BarrageInfo. Each helper accepts a null message.
 */
@file:JvmName("ChatMessageUtil")

package com.tencent.ilive.uicomponent.chatcomponentinterface.model

import com.tencent.ilive.base.model.BarrageInfo
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.oauth.UserInfoManager
import org.json.JSONObject

fun extractFirstText(message: ChatMessageData?): String {
    return message?.contentContainer?.textEntries?.firstOrNull()?.textContent?.text ?: ""
}

/**
 * True only for a main login whose fetched suid equals the sender's suid; a null message or
 * missing user info gives false.
 */
fun isSelfMessage(message: ChatMessageData?): Boolean {
    if (message == null) {
        return false
    }
    val loginInfo = UserInfoManager.getUserInfo() ?: return false
    if (loginInfo.isMainLogin) {
        val userSuid = SuidFetcher.getInstance().suid
        if (userSuid == message.senderInfo?.userProfile?.suid) {
            return true
        }
    }
    return false
}

fun toBarrageInfo(message: ChatMessageData?): BarrageInfo = BarrageInfo().apply {
    id = message?.messageId ?:""
    suid = message?.senderInfo?.userProfile?.suid ?:""
    nickname = message?.senderInfo?.userProfile?.nickname ?:""
    content = message?.contentContainer?.textEntries?.firstOrNull()?.textContent?.text ?:""
    live_uid = message?.senderInfo?.userProfile?.liveUid?.toLong() ?:0
    head_url = message?.senderInfo?.userProfile?.headUrl ?:""
    client_type = message?.senderInfo?.userProfile?.clientType?:0
    barrage_id = message?.messageId ?:""
    // Element type 1071002 carries the related barrage as a JSON payload
    val entry = message?.contentContainer?.elementEntries?.firstOrNull { it.elementType == 1071002 }
    if (entry != null) {
        // Kotlin decodes the bytes as UTF-8. A non-JSON payload makes JSONObject throw
        // JSONException to the caller, and absent keys become empty strings through optString.
        val json = JSONObject(String(entry.payload))
        relate_barrage_id = json.optString("barrage_id")
        relate_barrage_content = json.optString("content")
        relate_barrage_nickname = json.optString("barrage_nickname")
        relate_barrage_suid = json.optString("barrage_suid")
    }
}
