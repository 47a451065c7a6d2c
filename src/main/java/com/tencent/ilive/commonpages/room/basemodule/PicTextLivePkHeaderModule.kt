/*
 * Creates a PicTextLiveHeader over the header ViewStub in onCreate and passes later room and
 * layout callbacks on to it. On room entry it gets the news room info and is hidden if the player
 * is not ready. refreshPlaceholder shows it, onPostLayout hides it again, and setTopPadding hands
 * it the header height. Each forwarded call is a safe call on pkHeaderComponent.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.content.Context
import android.view.View
import android.view.ViewStub
import com.tencent.ilive.live_base.LiveBaseIdsB
import com.tencent.ilive.pictextliveheadercomponent_interface.PicTextLiveHeader
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer

class PicTextLivePkHeaderModule : BaseLayoutModule() {
    @JvmField
    var pkHeaderComponent: PicTextLiveHeader? = null

    override fun onCreate(context: Context?) {
        super.onCreate(context)

        val headerViewStub = rootView.findViewById<View>(LiveBaseIdsB.headerStub) as ViewStub
        pkHeaderComponent = componentBuilder.forInterface(PicTextLiveHeader::class.java)
                .withView(headerViewStub)
                .build() as PicTextLiveHeader
    }

    override fun onEnterRoom(isOutEnter: Boolean) {
        super.onEnterRoom(isOutEnter)
        pkHeaderComponent?.let {
            val roomInfo = guestUseCase?.newsRoomInfo ?: return
            it.updateRoomInfo(roomInfo)
        }
        // Hide the header while the player is not ready
        if (getPlayerBuilderService()?.isReady != true) {
            pkHeaderComponent?.hide()
        }
    }

    override fun onRoomStateChanged(isInRoom: Boolean) {
        super.onRoomStateChanged(isInRoom)
        // Runs on every room state change, whether isInRoom is true or false.
        pkHeaderComponent?.onExitRoom()
    }

    override fun setTopPadding(topPadding: Int, statusPadding: Int, headerHeight: Int) {
        super.setTopPadding(topPadding, statusPadding, headerHeight)
        pkHeaderComponent?.setHeaderHeight(headerHeight)
    }

    override fun refreshPlaceholder() {
        super.refreshPlaceholder()
        pkHeaderComponent?.show()
    }

    override fun onPostLayout() {
        super.onPostLayout()
        pkHeaderComponent?.hide()
    }

    fun getPlayerBuilderService(): NewsVideoPlayer? {
        // Returns the cached playerService when it is set; otherwise asks the service provider and
        // stores the result, which may be null and is then fetched again next time.
        playerService?.let { return it }
        playerService = getServiceProvider().getService(NewsVideoPlayer::class.java)
        return playerService
    }
}
