/*
 * Result of a room-info fetch: parsed info, or room id with error.
 */
package com.tencent.ilivesdk.newsroomservice

import com.tencent.ilive.base.model.NewsRoomInfo

interface RoomInfoCallback {
    fun onRoomInfo(info: NewsRoomInfo)

    fun onRoomInfoError(roomId: String, code: Int, message: String)
}
