/*
 * Reads video event values from a wrapped Bundle and returns an empty path when the local-path key
 * is absent.
 */
package com.tencent.news.paike.api.event

import android.os.Bundle

/**
 * 视频事件的参数包装
 */
class VideoEventBundle(@JvmField var extras: Bundle) {

    /**
     * 本地路径
     */
    fun getLocalPath(): String {
        return extras.getString("video_local_path") ?: ""
    }

    /**
     * 上传视频时长
     */
    fun getUploadDuration(): Long {
        // getLong gives 0 when the key is missing.
        return extras.getLong("upload_video_duration")
    }
}
