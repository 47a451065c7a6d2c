/*
 * A layer receiver that maps two UI event codes onto view states in the shared state holder. It
 * hands request handling and poster injection to LayerHelper.
 */
package com.tencent.news.video.view

import android.util.Pair
import com.tencent.news.qnplayer.ui.VideoViewStateHolder
import com.tencent.news.video.layer.LayerHelper
import com.tencent.news.video.layer.LayerHost
import com.tencent.news.video.layer.LayerReceiver
import com.tencent.news.video.ui.event.VideoUiEvent

class VideoStateEventReceiver(private val stateHolder: VideoViewStateHolder) : LayerReceiver {

    override fun handleEvent(event: VideoUiEvent) {
        // 将界面事件转换为视图状态
        when (event.what) {
            // Any other event code is ignored and leaves the state as it was.
            9009 -> stateHolder.setState(3001)
            9010 -> stateHolder.setState(3002)
        }
    }

    override fun <T> handleRequest(type: Int, hostType: Class<T>): Pair<Boolean, T>? {
        return LayerHelper.request(this, type, hostType)
    }

    override fun injectPoster(layerHost: LayerHost) {
        LayerHelper.injectPoster(this, layerHost)
    }
}
