/*
 * Hosts a banner overlay in a video container: each bind cancels and drops any earlier request,
 * then, for a non-null channel, tells OverlayEnv the channel changed and starts a new attached
 * banner request.
 */
package com.tencent.news.ui.overlay

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.api.VideoContainerHost

@Service
class BannerOverlayService : VideoContainerHost {
    private var overlayManager: OverlayRequest? = null

    override fun bindContainer(owner: LifecycleOwner, container: ViewGroup, tab: String?, channel: String?) {
        // Cancelling before the null check means a null channel still clears the previous banner.
        overlayManager?.cancel()
        overlayManager = null
        if (channel == null) return

        OverlayEnv.onChannelChanged(channel)
        overlayManager = OverlayEnv.createAttached(
            OverlayType.BANNER,
            channel,
            container,
        ).setChannel(channel).setTab(tab).show()
    }
}
