package com.tencent.news.kkvideo.detail.longvideo.player

import com.tencent.news.model.pojo.Item
import com.tencent.news.video.auth.AuthSDKImpl
import com.tencent.news.video.cast.business.CastDataProvider
import com.tencent.news.video.cast.model.CastSessionInfo
import com.tencent.news.video.cast.model.CastVideoInfo

/**
 * The sessions default to one CastVideoInfo per item, in item order.
 */
class CastPlaylist(
    items: List<Item> = emptyList(),
    private val sessions: List<CastSessionInfo> = items.map { CastVideoInfo(it) }
) : CastDataProvider {

    // The user id is read once, at construction. A later login change does not update it.
    private val id = AuthSDKImpl.getInstance().userInfo.getVUserId()

    override fun getDataList(): List<CastSessionInfo> = sessions

    // Two playlists are equal only if they have the same user id and equal session lists, in the
    // same order.
    override fun equals(other: Any?): Boolean {
        if (other !is CastPlaylist) return false

        if (id != other.id) return false

        if (getDataList() != other.getDataList()) return false

        return true
    }

    // Uses the same fields as equals, so equal playlists always hash equally.
    override fun hashCode(): Int {
        var result = getDataList().hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "[id = $id, size = ${getDataList().size}]"
    }
}
