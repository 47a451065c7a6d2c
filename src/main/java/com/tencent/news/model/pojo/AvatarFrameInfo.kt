/*
 * Holds an avatar frame's image url and id as a Serializable value; both may be null, and the
 * companion only supplies four constant string keys.
 */
package com.tencent.news.model.pojo

import java.io.Serializable

/**
 *  头像框信息
 */
data class AvatarFrameInfo(
    val url: String?, // 头像框图片
    val id: String?
) : Serializable {

    companion object {
        const val SHARE_URL = "share_avatar_url"
        const val SHARE_HEAD_URL = "share_avatar_head_url"
        const val SHARE_FRAME_URL = "share_avatar_frame_url"
        const val SHARE_BG_URL = "share_avatar_bg_url"
    }
}
