/*
 * Implements VideoPageFactory by building VideoPlayerViewContainer pages, optionally fullscreen,
 * and finds an existing container through the MainActivityHost home manager, giving null when the
 * context is not such a host or has no manager.
 */
package com.tencent.news.kkvideo.view

import android.content.Context
import com.tencent.news.activity.MainActivityHost
import com.tencent.news.qnrouter.annotation.Service

@Service
class VideoContainerProvider : VideoPageFactory {
    override fun create(context: Context): VideoPage {
        return VideoPlayerViewContainer(context)
    }

    override fun findPage(context: Context): VideoPage? {
        return (context as? MainActivityHost)?.mainHomeMgr?.getVideoPlayerViewContainer()
    }

    override fun createPage(context: Context, fullscreen: Boolean): VideoPage =
        VideoPlayerViewContainer(context, fullscreen)

}
