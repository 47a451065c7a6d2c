/*
 * Abstract module that shows a room popularity value and whether popularity is enabled; subclasses
 * supply the component through createPopularityComponent. onCreate has to run before onShow,
 * because it creates the component and fetches the channel push service. Each show first seeds the
 * value and the enabled flag from the news room info. It then keeps them current from two push
 * sources: channel 261 messages that carry a popularity number, and a news push listener that
 * toggles the disabled flag.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.content.Context
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.google.protobuf.nano.MessageNano
import com.tencent.ilive.base.model.AnchorPopularityDataParser
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.commonpages.room.basemodule.BaseAccessoryModule
import com.tencent.ilive.populoritymodulecomponent_interface.PopularityModuleComponent
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushListener
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushService
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService as ChannelRoomPushService

/**
 * 新闻类热度
 */
abstract class NewsPopularityModule: BaseAccessoryModule() {

    /**
     * 热度组件
     */
    private var popularityComponent: PopularityModuleComponent? = null

    /**
     * 服务
     */
    private var roomPushService: ChannelRoomPushService? = null

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        popularityComponent = createPopularityComponent()
        roomPushService = services.getService(ChannelRoomPushService::class.java)
    }

    override fun onShow(isFirstShow: Boolean) {
        initPopularity()
        bindNewsPushListener()
    }

    private fun bindNewsPushListener() {
        // The enabled state is the inverse of the stored disabled flag, so a room marked disabled
        // starts with popularity turned off.
        popularityComponent?.setPopularityEnable(!NewsRoomInfoHelper.isPopularityDisabled(guestUseCase.newsRoomInfo))
        services.getService(RoomPushService::class.java).addPushListener(object : RoomPushListener {
            override fun setDisablePopularity(isDisable: Boolean) {
                // Writes the pushed flag back into the room info as well as the component, so the
                // next show's initial check reads the pushed value.
                NewsRoomInfoHelper.setPopularityDisabled(guestUseCase.newsRoomInfo, isDisable)
                popularityComponent?.setPopularityEnable(!isDisable)
            }
        })
    }

    abstract fun createPopularityComponent(): PopularityModuleComponent?

    /**
     * 获取热度
     */
    private fun initPopularity() {
        // Shows the value held in the room info before any push arrives.
        popularityComponent?.setPopularity(NewsRoomInfoHelper.getPopularity(guestUseCase.newsRoomInfo))

        // 热度推送
        roomPushService?.channelHelper?.setHandler(261) { _, buffer, _ ->
            val popularitiesDataParser = AnchorPopularityDataParser()
            try {
                // A malformed buffer throws, is logged, and leaves the shown popularity unchanged.
                MessageNano.mergeFrom(popularitiesDataParser, buffer)
                popularitiesDataParser.getData()?.let {
                    // A message that parses but has a null popularity sets the display to 0.
                    popularityComponent?.setPopularity(popularitiesDataParser.getData()?.popularity ?: 0L)
                }
            } catch (e: InvalidProtocolBufferNanoException) {
                e.printStackTrace()
            }
        }
    }
}
