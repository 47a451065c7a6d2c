/*
 * Service factory that builds a new VideoPlayerPresenter for each context, exposed to callers only
 * as a VideoPlayerView.
 */
package com.tencent.news.video.impl

import android.content.Context
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.api.VideoPlayerView
import com.tencent.news.video.api.VideoViewFactory

@Service
class VideoPresenterFactory : VideoViewFactory {
    override fun createVideoView(context: Context): VideoPlayerView {
        return VideoPlayerPresenter(context)
    }
}
