/*
 * Lets a host accept a nullable VideoStateListener to receive video state callbacks.
 */
package com.tencent.news.mainpage.tab.video

interface VideoListenerHost {
    fun setListener(videoStateListener: VideoStateListener?)
}
