/*
 * Callback that receives a video id, which may be null.
 */
package com.tencent.news.kkvideo.detail.longvideo.history

fun interface VideoIdCallback {
    fun onVideoId(videoId: String?)
}
