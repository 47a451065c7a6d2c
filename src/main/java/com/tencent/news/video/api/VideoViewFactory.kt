/*
 * Creates a VideoPlayerView from a context on each call.
 */
package com.tencent.news.video.api

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoViewFactory {
    fun createVideoView(context: Context): VideoPlayerView
}
