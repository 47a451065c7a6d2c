/*
 * Extends the SDK's more-live component builder so that the component it builds uses an adapter
 * which also enters the chosen room.
 */
package com.tencent.news.live.common.customcomponent.morelive

import android.content.Context
import com.tencent.ilive.EnterRoomConfig
import com.tencent.ilive.LiveSdk
import com.tencent.ilive.components.morelivecomponent.MoreLiveComponentBuilder as BaseMoreLiveComponentBuilder
import com.tencent.ilive.components.morelivecomponent.MoreLiveComponentAdapterImpl
import com.tencent.ilive.morelivecomponent.MoreLiveComponentImpl
import com.tencent.falco.base.libapi.login.LoginServiceInterface
import com.tencent.ilive.enginemanager.EngineManager

class MoreLiveComponentBuilder : BaseMoreLiveComponentBuilder() {

    override fun build(): Any {
        // Builds a MoreLiveComponentImpl and attaches a new MoreLiveAdapter to it, so each build
        // gets its own adapter.
        return MoreLiveComponentImpl().apply {
            setMoreLiveAdapter(MoreLiveAdapter())
        }
    }

    class MoreLiveAdapter : MoreLiveComponentAdapterImpl() {
        /**
         * Runs the base start first, then builds an EnterRoomConfig with the room id, the login
         * service's businessUid and RTMP then FLV as video formats, and hands it to
         * LiveSdk.enterRoom. If no LoginServiceInterface is registered, the safe call leaves
         * businessUid null.
         */
        override fun start(context: Context, roomId: Long) {
            super.start(context, roomId)

            val enterRoomConfig = EnterRoomConfig().also {
                it.roomId = roomId
                it.businessUid = EngineManager.getInstance().serviceProvider.getService(LoginServiceInterface::class.java)?.businessUid
                it.videoFormats =
                    arrayOf(EnterRoomConfig.VideoFormat.RTMP, EnterRoomConfig.VideoFormat.FLV)
            }

            LiveSdk.enterRoom(context, enterRoomConfig, "")
        }
    }
}
