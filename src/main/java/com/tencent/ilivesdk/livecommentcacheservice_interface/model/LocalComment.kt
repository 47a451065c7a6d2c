/*
 * Holds one serializable cached comment with its author, text and publish time, plus reply details
 * that fillReplyInfo copies from a BarrageInfo.
 */
package com.tencent.ilivesdk.livecommentcacheservice_interface.model

import com.tencent.ilive.base.model.BarrageInfo
import java.io.Serializable

data class LocalComment(
    var id: String?,
    var pubTime: Long,
    var commentContent: String,
    var nickName: String,
    var headUrl: String,
    var suid: String,
    var relate_barrage_id: String = "",
    var relate_barrage_content: String = "",
    var relate_barrage_suid: String = "",
    var relate_barrage_nickname: String = "",
    var like_count: Int = 0
) : Serializable {
    /**
     * Prints nickname, content and id, e.g. "bob : hi | 7".
     */
    override fun toString(): String {
        return "$nickName : $commentContent | $id"
    }

    fun fillReplyInfo(info: BarrageInfo?) {
        // Null info leaves the reply fields unchanged, which are empty strings unless set before.
        if (null == info) {
            return
        }
        relate_barrage_id = info.barrage_id
        relate_barrage_content = info.content
        relate_barrage_nickname = info.nickname
        relate_barrage_suid = info.suid
    }
}
