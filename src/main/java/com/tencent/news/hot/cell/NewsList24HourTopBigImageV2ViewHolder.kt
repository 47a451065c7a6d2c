package com.tencent.news.hot.cell

import android.content.Context

import com.tencent.news.kkvideo.playlogic.mute.shouldMute
import com.tencent.news.widget.nb.view.ModuleVideoContainer

class NewsList24HourTopBigImageV2ViewHolder : HotSpotTopImageCell {
    /**
     * The container is created lazily once and reused from the cache on later reads.
     */
    override fun getVideoContainer(): ModuleVideoContainer {
        var container = videoContainer
        if (container == null) {
            container = object : ModuleVideoContainer(context) {
                override fun getVideoScene(): Int {
                    return 1
                }

                override fun getEnableVideoUiLayerFlag(): Int {
                    return 2
                }
            }
            // The cache is written before the mute setup, so a read of videoContainer
            // made during that setup finds this instance and does not build a second one.
            videoContainer = container
            // Mute state is checked through shouldMute() each time the container asks, not
            // fixed when it is built.
            container.configMuteLogic { shouldMute() }
            container.configEnableMuteIcon()
            videoContainer = container
        }
        return container
    }

    constructor(context: Context) : super(context)
}
