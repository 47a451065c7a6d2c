/*
 * Behavior looked up from the VideoPageHost that supplies the optional TNVideoView shown by
 * VideoPlayerPresenter.
 */
package com.tencent.news.kkvideo.shortvideo.tab

import com.tencent.news.video.TNVideoView

interface VideoViewProvider {
    fun getVideoView(): TNVideoView?
}
