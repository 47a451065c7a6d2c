/*
 * Exposes the presenter itself as the VideoDataProvider, so callers read video data straight from
 * it.
 */
package com.tencent.news.live.controller

import com.tencent.news.kkvideo.shortvideo.VideoDataProvider

class VideoDataProviderProvider(
        private val presenter: FullScreenVideoTabPresenter
) : () -> VideoDataProvider {

    override fun invoke(): VideoDataProvider {
        return presenter
    }

}
