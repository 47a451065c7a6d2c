/*
 * Builds a header component over the header ViewStub when the module is created, then relays room
 * and layout callbacks to it. On room entry it receives guestUseCase's newsRoomInfo and is hidden
 * unless the player service reports ready. Placeholder refreshes show it, post-layout hides it,
 * and padding changes pass the header height on. Every relayed call is a safe call, so before
 * onCreate runs they do nothing.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.content.Context
import android.view.View
import android.view.ViewStub
import com.tencent.ilive.live_base.LiveBaseIdsB
import com.tencent.ilive.pixtextlivenopkheadercomponent_interface.PixTextLiveNopkHeader
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer

class PicTextLiveCommonHeaderModule : BaseLayoutModule() {
    @JvmField
    var headerComponent: PixTextLiveNopkHeader? = null

    override fun onCreate(context: Context?) {
        super.onCreate(context)

        // The stub itself, not an inflated view, is handed to the component builder through
        // withView.
        val headerViewStub = rootView.findViewById<View>(LiveBaseIdsB.headerStub) as ViewStub
        headerComponent = componentBuilder.forInterface(PixTextLiveNopkHeader::class.java)
                .withView(headerViewStub)
                .build() as PixTextLiveNopkHeader
    }

    override fun onEnterRoom(isOutEnter: Boolean) {
        super.onEnterRoom(isOutEnter)
        headerComponent?.let {
            val roomInfo = guestUseCase?.newsRoomInfo ?: return
            it.updateRoomInfo(roomInfo)
        }
        if (getPlayerBuilderService()?.isReady != true) {
            headerComponent?.hide()
        }
    }

    override fun onRoomStateChanged(isInRoom: Boolean) {
        super.onRoomStateChanged(isInRoom)
        headerComponent?.onExitRoom()
    }

    override fun setTopPadding(topPadding: Int, statusPadding: Int, headerHeight: Int) {
        super.setTopPadding(topPadding, statusPadding, headerHeight)
        headerComponent?.setHeaderHeight(headerHeight)
    }

    override fun refreshPlaceholder() {
        super.refreshPlaceholder()
        headerComponent?.show()
    }

    override fun onPostLayout() {
        super.onPostLayout()
        headerComponent?.hide()
    }

    /**
     * Looks the player service up once and keeps it in playerService; a null result is not kept,
     * so the lookup repeats on the next call.
     */
    fun getPlayerBuilderService(): NewsVideoPlayer? {
        playerService?.let { return it }
        playerService = getServiceProvider().getService(NewsVideoPlayer::class.java)
        return playerService
    }
}
