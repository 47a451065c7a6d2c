package com.tencent.news.videoeditor

import android.os.Bundle

/**
 * description: 视频编辑参数
 *
 * @param startFrom 发布入口(业务方从来源定义)
 */
class VideoEditParams(
    val startFrom: String,
    val autoStart: Boolean
) {
    /** 透传参数 */
    val extras = Bundle().apply {
        // The start-from value always rides in the extras, so helpers that add keys never have to
        // re-add it.
        putString("plugin_start_from", startFrom)
    }

    /**
     * No params switch the permission check off, so it is always asked for.
     */
    fun needCheckPermission(): Boolean = true
}
