/*
 * Callbacks a float card uses for work left to its host: image preview and saving, creating and
 * querying a video player, and playing videos. Only startPreviewImage and playVideo must be
 * implemented. The others default to doing nothing, null or false, so auto-play stays off unless
 * it is overridden.
 */
package com.tencent.news.newsdetail.render.content.nativ.api

import android.view.View
import com.tencent.news.gallery.GalleryPhotoPositon
import com.tencent.news.model.pojo.VideoInfo

/**
 * 在 FloatCard 中需要外部协助的操作，如：点击图片后预览图片
 */
interface NativeFloatCardOperationHandler {
    fun startPreviewImage(id: String, index: Int, pos: GalleryPhotoPositon?, isForLP: Boolean)
    fun showSaveImageDialog(id: String) {}
    fun createVideoPlayer(): NativeFloatPlayer? = null
    fun isFloatVideoVisible(id: String): Boolean = false
    fun isFloatVideoPlaying(id: String): Boolean = false
    fun canAutoPlay(location: NativeFloatCardLocation?, targetBottom: Int): Boolean = false
    fun playUnauthorizedVideo(videoInfo: VideoInfo, autoPlay: Boolean, location: NativeFloatCardLocation?, view: View) {}
    fun playVideo(videoInfo: VideoInfo, autoPlay: Boolean, id: String, src: String?, location: NativeFloatCardLocation?, view: View)
    fun updateVideoPlayerLocation(location: NativeFloatCardLocation) {}
}
