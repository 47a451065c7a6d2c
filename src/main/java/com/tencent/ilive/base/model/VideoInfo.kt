/*
 * Holds a video's id, duration and picture as strings, and only duration and pic can be
 * reassigned.
 */
package com.tencent.ilive.base.model

import java.io.Serializable

data class VideoInfo(
    /**
     * 视频ID
     */
    val vid: String?,
    /**
     * 视频时长
     */
    var duration: String?,
    /**
     * 视频图片
     */
    var pic: String?
) : Serializable {
    companion object {
         private const val serialVersionUID = -208332191108L
    }
}
