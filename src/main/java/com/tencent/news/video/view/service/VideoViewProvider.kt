/*
 * Registers as the router service for VideoFullScreenFactory; each call builds a new view, a
 * completion view for the bottom bar and a play button view for the controller.
 */
package com.tencent.news.video.view.service

import android.content.Context
import com.tencent.news.kkvideo.view.TLVideoCompleteView
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.api.VideoEndCover
import com.tencent.news.video.api.VideoFullScreenFactory
import com.tencent.news.video.api.VideoRenderer
import com.tencent.news.video.view.PlayButtonView

@Service(service = VideoFullScreenFactory::class)
class VideoViewProvider : VideoFullScreenFactory {

    override fun createBottomBar(context: Context): VideoEndCover = TLVideoCompleteView(context)

    override fun createController(context: Context): VideoRenderer = createPlayButtonView(context)

    /**
     * This method is public and typed as PlayButtonView so callers get the concrete type, and
     * createController delegates here.
     */
    fun createPlayButtonView(context: Context): PlayButtonView = PlayButtonView(context)
}
