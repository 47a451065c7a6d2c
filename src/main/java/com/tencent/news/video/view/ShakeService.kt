/*
 * Router-registered implementation of VideoShakeApi.
 */
package com.tencent.news.video.view

import android.content.Context
import com.tencent.news.qnplayer.api.inter.PlayControl
import com.tencent.news.qnrouter.annotation.Service

@Service
class ShakeService: VideoShakeApi {

    /**
     * Hands everything to NetworkTipsManager, so the returned flag is whatever showNetworkTips
     * reports.
     */
    override fun handleShake(context: Context?, playControl: PlayControl?, host: TipsViewHost?, autoPlay: Boolean): Boolean {
        return NetworkTipsManager.showNetworkTips(context, playControl, host, autoPlay)
    }
}
