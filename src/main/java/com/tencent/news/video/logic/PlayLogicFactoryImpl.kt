/*
 * Service implementation of PlayLogicFactory that passes the type, player host and video page
 * straight to PlayLogicManager.createPlayLogic and returns its play logic unchanged, adding no
 * logic of its own.
 */
package com.tencent.news.video.logic

import com.tencent.news.kkvideo.playlogic.PlayerHost
import com.tencent.news.kkvideo.playlogic.PlayLogicManager
import com.tencent.news.kkvideo.view.VideoPage
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.playlogic.PlayLogicFactory
import com.tencent.news.video.playlogic.PlayLogicHost

@Service
class PlayLogicFactoryImpl : PlayLogicFactory {

    override fun createPlayLogic(type: Int, cardContext: PlayerHost, videoPage: VideoPage): PlayLogicHost {
        return PlayLogicManager.createPlayLogic(type, cardContext, videoPage)
    }
}
