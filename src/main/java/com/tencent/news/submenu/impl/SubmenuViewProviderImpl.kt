/*
 * Implements SubmenuViewApi as a router service by passing the VideoPage lookup straight to
 * VideoPlayerContainerFinder with the given, possibly null, context.
 */
package com.tencent.news.submenu.impl

import android.content.Context
import com.tencent.news.kkvideo.view.VideoPage
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.submenu.api.SubmenuViewApi
import com.tencent.news.ui.mainchannel.VideoPlayerContainerFinder

@Service
class SubmenuViewProviderImpl: SubmenuViewApi {
    override fun getVideoPage(context: Context?): VideoPage? {
        return VideoPlayerContainerFinder.getVideoPlayerContainer(context)
    }

}
