/*
 * Adapts a NewsAVPlayerBuilderService to the SDK's AvPlayerBuilder type. getAvPlayer returns the
 * service given to the constructor, so the same instance is handed out on every call.
 */
package com.tencent.news.live.common.customservice.player

import com.tencent.ilive.minisdk.builder.avplayer.AvPlayerBuilder
import com.tencent.ilivesdk.avplayerbuilderservice_interface.AVPlayerBuilderServiceInterface
import com.tencent.ilivesdk.newsavplayerbuilderservice.NewsAVPlayerBuilderService

class AVPlayerBuilderAdapter(service: NewsAVPlayerBuilderService) : AvPlayerBuilder() {

    lateinit var avPlayerBuilderService: NewsAVPlayerBuilderService

    init {
        avPlayerBuilderService = service
    }

    override fun getAvPlayer(): AVPlayerBuilderServiceInterface? {
        return avPlayerBuilderService
    }
}
