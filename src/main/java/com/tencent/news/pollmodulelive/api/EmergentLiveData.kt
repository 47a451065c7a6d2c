/*
 * Holds one emergent live entry and decides from its id fields whether it is usable and whether
 * two entries match.
 */
package com.tencent.news.pollmodulelive.api

import java.io.Serializable

data class EmergentLiveData(
        val title: String?,         //直播标题
        val cmsid: String?,         //直播文章cmsid
        val room_id: String?,       //直播间ID,一般等同cmsid
        val article_type: String?,  //文章类型
        val column_id: String?      //栏目id
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (other !is EmergentLiveData){
            return false
        }
        // Only this room_id is compared, against the other's room_id or cmsid; for example, an
        // entry with room_id "5" equals one with cmsid "5", but the reverse needs that entry's
        // room_id to match.
        return other.room_id == room_id || other.cmsid == room_id
    }

    val roomId: Long
        get() = room_id?.toLongOrNull() ?: 0L

    fun isValid(): Boolean {
        // Needs a title plus at least one of cmsid or room_id.
        return !title.isNullOrEmpty() && (!cmsid.isNullOrEmpty() || !room_id.isNullOrEmpty())
    }

    override fun hashCode(): Int {
        // Folds all five fields with multiplier 31, and a null field counts as 0.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (cmsid?.hashCode() ?: 0)
        result = 31 * result + (room_id?.hashCode() ?: 0)
        result = 31 * result + (article_type?.hashCode() ?: 0)
        result = 31 * result + (column_id?.hashCode() ?: 0)
        return result
    }

}
