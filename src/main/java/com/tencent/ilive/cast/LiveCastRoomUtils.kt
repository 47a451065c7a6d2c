/*
 * Builds a room key of the form live-<cmsid>-<roomId> from room info, falling back to the given
 * string when the store or its room info is null.
 */
package com.tencent.ilive.cast

import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.pages.room.RoomDataStore

fun buildRoomKey(data: NewsRoomInfoData): String {
    return "live-${NewsRoomInfoHelper.getCmsid(data)}-${NewsRoomInfoHelper.getRoomId(data)}"
}

fun resolveRoomKeyWithFallback(store: RoomDataStore?, fallback: String): String {
    return store?.newsRoomInfo?.let { buildRoomKey(it) } ?: fallback
}

fun resolveRoomKey(store: RoomDataStore?, fallback: String): String {
    return resolveRoomKeyWithFallback(store, fallback)
}
