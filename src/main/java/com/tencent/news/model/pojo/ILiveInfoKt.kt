/*
 * Converts ilive room data into the app's Item model and status codes. The status mappers
 * translate between two integer encodings. toItem builds either a preview Item or a live Item.
 * Both paths then get a guest card, a source label, the room id in extra_property, and the live
 * info.
 */
@file:JvmName("ILiveInfoKt")

package com.tencent.news.model.pojo

import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.base.model.RoomInfo
import com.tencent.ilive.base.model.isPersonalLive
import com.tencent.news.utils.text.StringUtil

/**
 * Returns null when the map has no "16:9" entry.
 */
fun Map<String, String>.big(): String? = this["16:9"]

fun RoomInfo.mapToLiveStatus(): Int {
    return this.liveStatus.mapToLiveStatus()
}

/**
 * Codes other than 1, 2 and 7 map to -1. For example, 7 maps to 1, the value isPreview tests for.
 */
fun Int.mapToLiveStatus(): Int {
    return when (this) {
        1 -> 2
        2 -> 3
        7 -> 1
        else -> -1
    }
}

/**
 * For example, 1 maps to 7, which mapToLiveStatus turns back into 1. Codes 3 through 6 all
 * collapse to 2.
 */
fun Int.mapToILiveStatus(): Int {
    return when (this) {
        1 -> 7
        2 -> 1
        3, 4, 5, 6 -> 2
        else -> -1
    }
}

fun RoomInfo.isPreview() = this.mapToLiveStatus() == 1

/**
 * ilive 子模块的数据 NewsRoomInfoData 转换为 Item，用于处理需要 Item 的场景
 */
fun NewsRoomInfoData?.toItem(): Item? {
    val newsRoomInfo = this ?: return null
    return Item().apply {
        // Preview needs both a personal live and a room whose status maps to 1. A null roomInfo is
        // treated as not preview.
        val isPreview = newsRoomInfo.isPersonalLive() && newsRoomInfo.roomInfo?.isPreview() == true
        val roomInfo = newsRoomInfo.roomInfo
        if (isPreview) {
            articletype = "17"
            picShowType = 206
            url = newsRoomInfo.previewInfo?.share_url
            shareUrl = newsRoomInfo.previewInfo?.share_url
            setThumbnails_qqnews(arrayOf(newsRoomInfo.previewInfo?.icon))
            title = StringUtil.firstNotEmpty(newsRoomInfo.previewInfo?.title ?: "", roomInfo?.roomTitle ?: "")
            // Without a preview id, the current millisecond time is used as the id.
            setId((newsRoomInfo.previewInfo?.id ?: System.currentTimeMillis()).toString())
        } else {
            when {
                newsRoomInfo.isPersonalLive() -> {
                    articletype = "575"
                }
                else -> {
                    articletype = "102"
                }
            }
            picShowType = 203
            setThumbnails_qqnews(arrayOf(roomInfo?.icons?.big()))
            title = roomInfo?.roomTitle ?: ""

            // With a null roomId, the fallback is just the prefix.
            val fallbackId = "empty_id_waiver" + (roomInfo?.roomId?.toString() ?: "")

            setId(newsRoomInfo.baseInfo?.cmsid ?: fallbackId)
            // Covers a cmsid that is present but empty.
            if (id.isEmpty()) {
                setId(fallbackId)
            }
        }
        applyGuestCard(newsRoomInfo)
        applyAnchorLabel(newsRoomInfo)

        if (extra_property == null) {
            extra_property = hashMapOf()
        }
        // Runs after both branches have set the id, so it stores the final id.
        extra_property["anchor_room_id"] = id

        // The timestamp is in whole seconds, for example 12345678 ms gives "12345".
        timestamp = (System.currentTimeMillis() / 1000).toString()
        setTnews_live_info(newsRoomInfo)
        // as? gives null when the key is missing or the value is not a String.
        a_ver = newsRoomInfo.extraInfo["a_ver"] as? String
        focusNewsId = newsRoomInfo.extraInfo["focusId"] as? String
    }
}

/**
 * Replaces any existing card with one built from the anchor's nickname, icon and suid.
 */
fun Item.applyGuestCard(newsRoomInfo: NewsRoomInfoData) {
    card = GuestInfo().apply {
        nick = newsRoomInfo.anchorInfo?.nickname
        icon = newsRoomInfo.anchorInfo?.icon
        suid = newsRoomInfo.anchorInfo?.suid
    }
}

/**
 * Replaces labelList with a single source label. A missing nickname becomes an empty word.
 */
fun Item.applyAnchorLabel(newsRoomInfo: NewsRoomInfoData) {
    labelList = arrayOf(
        ListItemLeftBottomLabel().apply {
            word = newsRoomInfo.anchorInfo?.nickname ?: ""
            color = "#ff848e98"
            nightColor = "#ff93989f"
            type = 1
            typeName = "source"
        }
    )
}
