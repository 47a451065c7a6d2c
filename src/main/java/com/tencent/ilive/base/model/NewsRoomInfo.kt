/*
 * Holds a response code, message and nullable data, and passes that data to NewsRoomInfoHelper to
 * get the room and program IDs.
 */
package com.tencent.ilive.base.model

import java.io.Serializable

data class NewsRoomInfo(
        var code: Int = -1,
        var msg: String = "",
        var data: NewsRoomInfoData? = null
) : Serializable {

    fun getRoomId(): String {
        return NewsRoomInfoHelper.getRoomId(data)
    }

    fun getProgramId(): String {
        return NewsRoomInfoHelper.getProgramId(data)
    }
}
