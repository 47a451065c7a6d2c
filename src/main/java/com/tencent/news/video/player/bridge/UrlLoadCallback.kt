/*
 * Lets an implementer answer true or false for loading a possibly null URL.
 */
package com.tencent.news.video.player.bridge

/**
 * 视频加载控制回调
 */
interface UrlLoadCallback {
    fun load(url: String?): Boolean
}
