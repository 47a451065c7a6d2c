/*
 * Room service for news live rooms. onEnterRoom starts a room-info fetch whose result returns to
 * this object through a CancellableRoomInfoCallback. onRoomInfo then stores the info, rebuilds the
 * barrage logic and forwards the info to the NewsRoomListener. Each new enter cancels the previous
 * wrapper, so results of earlier fetches are dropped; onExitRoom also cancels it, drops the
 * listener and forgets the barrage listeners. getRoomInfo overlays the fetched room and program
 * ids onto the base class's room info, and the HTTP service and fetcher are created lazily on
 * first use.
 */
package com.tencent.ilivesdk.newsroomservice

import android.content.Context
import com.tencent.falco.base.libapi.http.HttpInterface
import com.tencent.ilive.base.model.NewsRoomInfo
import com.tencent.ilivesdk.newsroomservice_interface.BarrageListener
import com.tencent.ilivesdk.newsroomservice_interface.NewsRoomServiceMarker
import com.tencent.ilivesdk.newsroomservice_interface.NewsRoomListener
import com.tencent.ilivesdk.roomservice.RoomServiceImpl
import com.tencent.ilivesdk.roomservice_interface.model.RoomInfo2
import com.tencent.livesdk.servicefactory.ServiceProvider

class NewsRoomService(serviceFactory: ServiceProvider) : RoomServiceImpl(),
        com.tencent.ilivesdk.newsroomservice_interface.NewsRoomService,
        RoomInfoCallback {

    val serviceFactory: ServiceProvider
    private var barrageLogic: NewsBarrageLogic? = null
    private var roomInfo: NewsRoomInfo? = null
    private var callback: NewsRoomListener? = null
    private var roomInfoCallback: CancellableRoomInfoCallback? = null
    private val barrageListeners = mutableListOf<BarrageListener>()

    /**
     * Resolved from the service factory on first access, not at construction.
     */
    private val httpServiceLazy: Lazy<HttpInterface> = lazy {
        this.serviceFactory.getService(HttpInterface::class.java)
    }
    private val httpService: HttpInterface
        get() = httpServiceLazy.value

    private val roomInfoProviderLazy: Lazy<NewsRoomInfoFetcher> = lazy {
        NewsRoomInfoFetcher(httpService)
    }
    private val roomInfoProvider: NewsRoomInfoFetcher
        get() = roomInfoProviderLazy.value

    init {
        this.serviceFactory = serviceFactory
    }

    override fun clearEventOutput() {
        //noop
    }

    override fun onCreate(context: Context) {
        // noop
    }

    override fun onDestroy() {
        // noop
    }

    fun setRoomInfoCallback(roomInfoCallback: NewsRoomServiceMarker) {
        // noop
    }

    override fun onExitRoom() {
        // Cancelling the wrapper stops a fetch still in flight from calling onRoomInfo or
        // onRoomInfoError after exit.
        this.roomInfoCallback?.cancel()
        this.callback = null
        barrageListeners.clear()
    }

    override fun onRoomInfo(info: NewsRoomInfo) {
        this.roomInfo = info
        // A new barrage logic is built on every room info, replacing the previous one; listeners
        // registered through setLottieService are registered again on the new instance.
        createBarrageLogic(info.getRoomId())
        // The listener is told first, then the new barrage logic receives the same info.
        callback?.onNewsRoomInfo(info)
        barrageLogic?.onNewsRoomInfo(info)
    }

    override fun onEnterRoom(roomId: String, cmsid: String?, listener: NewsRoomListener?) {
        this.callback = listener
        // The earlier fetch's wrapper is cancelled first, so a slower earlier reply cannot
        // overwrite the state from this enter.
        this.roomInfoCallback?.cancel()
        this.roomInfoCallback = CancellableRoomInfoCallback(this)
        roomInfoProvider.fetchRoomInfo(roomId, cmsid, this.roomInfoCallback)
    }

    override fun getRoomInfo(): RoomInfo2 {
        // Starts from the base class's room info and replaces only the ids the fetched news info
        // actually carries. Before any info arrives, the base values are returned unchanged.
        val roomInfo2 = super.getRoomInfo()
        if (this.roomInfo?.data?.roomInfo?.roomId != null) {
            roomInfo2.roomInfo.roomId = this.roomInfo?.data?.roomInfo?.roomId!!
        }
        if (this.roomInfo?.data?.roomInfo?.program_id != null) {
            roomInfo2.roomInfo.programId = this.roomInfo?.data?.roomInfo?.program_id!!
        }
        return roomInfo2
    }

    /**
     * The listener is kept until the room is exited and registered on every barrage logic,
     * including those built after later room info arrives.
     */
    override fun setLottieService(listener: BarrageListener) {
        barrageListeners.add(listener)
        // If no barrage logic exists yet, the listener is only stored, and it is registered when
        // the first room info builds one.
        barrageLogic?.registerCallback(listener)
    }

    override fun onRoomInfoError(roomId: String, code: Int, message: String) {
        // Errors go only to the listener, and the stored room info and barrage logic stay as they
        // were.
        callback?.onError(code, message)
    }

    private fun createBarrageLogic(roomId: String) {
        barrageLogic = NewsBarrageLogic(roomId, serviceFactory).also { logic ->
            barrageListeners.forEach { logic.registerCallback(it) }
        }
    }
}
