/*
 * Runs the audience side of room likes: it turns like-button taps and double-tap events into like
 * actions that pass an interceptor and login first, tallies them per heart id, and sends the tally
 * to the float heart service every 2 seconds on a thread named for this instance. onInitialize
 * binds the button only when the "float_heart" config marks the icon visible. onShow reads and
 * subscribes to the room's like-disabled flag, starts the send loop and loads the current like
 * total. The shared HeartClickPrefs.isScreenHeartEnabled flag gates button taps and sets whether
 * the heart views are shown.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.util.SparseIntArray
import android.view.View
import com.tencent.falco.base.libapi.datareport.DataReporter
import com.tencent.falco.base.libapi.hostproxy.ProxyHost
import com.tencent.falco.base.libapi.toast.ToastService
import com.tencent.falco.utils.HandlerUtils
import com.tencent.ilive.audiencepages.room.events.DoubleClickHeartEvent
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.commonpages.room.basemodule.BaseFloatHeartModule
import com.tencent.ilive.commonpages.room.basemodule.ClickType
import com.tencent.ilive.commonpages.room.basemodule.HeartClickPrefs
import com.tencent.ilive.roomlikebuttoncomponentinterface.RoomLikeButtonComponent
import com.tencent.ilive.roomlikebuttoncomponentinterface.RoomLikeButtonVariantC
import com.tencent.ilivesdk.coredataserviceinterface.CoreDataItem
import com.tencent.ilivesdk.coredataserviceinterface.CoreDataServiceApi
import com.tencent.ilivesdk.floatheartservice_interface.model.HeartCountItem
import com.tencent.ilivesdk.liveconfigservice_interface.LiveConfigServiceInterface
import com.tencent.ilivesdk.newsliveloginservice_interface.LiveLoginService
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushListener
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushService
import com.tencent.livesdk.minisdkdepend.EventBus
import com.tencent.news.interaction.ThumbUpInterceptor
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.praisedialog.PraiseDialogUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import org.json.JSONException
import org.json.JSONObject

/**
 * 飘赞模块
 */
open class AudFloatHeartModule : BaseFloatHeartModule(), HandlerUtils.HandlerTarget {

    companion object {

    }

    private var likeButtonComponent: RoomLikeButtonComponent? = null
    private var coreDataService: CoreDataServiceApi? = null
    private var loginService: LiveLoginService? = null
    /**
     * Time of the last accepted heart, used by sendRandomHeart to drop taps that come less than
     * 100 ms after it.
     */
    private var lastHeartTime: Long = 0
    /**
     * Heart counts keyed by heart id that are waiting to be sent; heartRunnable sends this array
     * and then replaces it with an empty one.
     */
    private var heartCounts2 = SparseIntArray()

    override fun onInitialize() {
        // When the icon is hidden the button is never bound, so likeButtonComponent stays null and
        // every likeButtonComponent?. call in this class does nothing; loginService is still
        // fetched.
        if (!isHeartIconHidden) {
            initLikeButton()
            setHeartButtonClickListener()
            registerDoubleClickEvent()
        }
        loginService = services.getService(LiveLoginService::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the send loop that was posted to this instance's named thread.
        HandlerUtils.remove(heartRunnable, threadName)
    }

    override fun onShow(isActive: Boolean) {
        super.onShow(isActive)

        // 已经关闭点赞功能，就不在热点直接发点赞
        val disableLike = when (val it = guestUseCase?.newsRoomInfo) {
            null -> {
                false
            }
            else -> {
                NewsRoomInfoHelper.isLikeDisabled(it)
            }
        }
        HeartClickPrefs.isScreenHeartEnabled = (!disableLike)

        // When the server toggles likes, the listener writes the new value into the room info and
        // the shared flag, then shows or hides the heart views.
        services.getService(RoomPushService::class.java).addPushListener(object : RoomPushListener {
            override fun setDisableChat(disable: Boolean) {
                super.setDisableChat(disable)
            }

            override fun setDisableShare(disable: Boolean) {
                super.setDisableShare(disable)
            }

            override fun setDisableLike(disable: Boolean) {
                guestUseCase?.newsRoomInfo?.let {
                    NewsRoomInfoHelper.setLikeDisabled(it, disable)
                }
                HeartClickPrefs.isScreenHeartEnabled = (!disable)
                refreshVisibility()
            }
        })
        refreshVisibility()
        // Cancels any pending run, then starts the send loop after 2 s; from then on the runnable
        // posts itself again.
        HandlerUtils.cancel(heartRunnable)
        HandlerUtils.postDelayed(heartRunnable, 2000, threadName)

        likeButtonComponent?.apply {
            setLikeTitle(NewsRoomInfoHelper.getLikeIconDark(roomDataStore.newsRoomInfo))
        }

        observeCoreData()
    }

    override fun onPlayStateChanged(isPlaying: Boolean) {
        super.onPlayStateChanged(isPlaying)
        // The like button is only enabled while playback is running.
        likeButtonComponent?.setLikeButtonEnabled(isPlaying)
    }

    private val threadName: String
        get() {
            // Adding hashCode gives each module instance its own thread name for the send loop.
            return "thread-send-heart${hashCode()}"
        }

    override fun sendHearts(newCount: Long) {
        super.sendHearts(newCount)

        // Keeps the button's displayed total in step with the count passed to the base class.
        likeButtonComponent?.updateTotalRoomLike(newCount)
    }

    private val isHeartIconHidden: Boolean
        private get() {
            val config: JSONObject? =
                services.getService(LiveConfigServiceInterface::class.java).getJson("float_heart")
            // The icon counts as hidden for any value other than 1; a missing key or a
            // JSONException falls through and returns false, so the icon is shown.
            if (config != null && config.has("heart_icon_visible")) {
                try {
                    return (config.getInt("heart_icon_visible") != 1)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                logger.e("AudFloatHeartModule", "config : heart_icon_visible not exist!!!")
            }
            return false
        }

    override fun onTotalRoomLikeChanged(totalRoomLike: Long) {
        logger.i("AudFloatHeartModule", "onGetRoomLikeTotalCount totalRoomLike = $totalRoomLike")
        likeButtonComponent?.updateTotalRoomLike(totalRoomLike)
    }

    override fun isFloatHeartEnabled(): Boolean {
        return true
    }

    /**
     * Taps from the screen reset the button animation first. Every path then reports the tap,
     * records a random heart, opens the praise dialog, animates the button and passes the button's
     * total on again.
     */
    open fun handleHeartClick(clickType: ClickType, x: Float, y: Float) {
        if (clickType == ClickType.FROM_SCREEN) {
            likeButtonComponent?.resetLikeAnimation()
        }

        reportHeartClick(clickType)

        sendRandomHeart()
        PraiseDialogUtils.showPraiseDialog(context, false, "1")

        likeButtonComponent?.apply {
            playAnimation()
            val totalRoomLike = getTotalRoomLike()
            // A total of 0 or less is not passed on, so an unloaded total does not replace the
            // stored count.
            if (totalRoomLike > 0) {
                sendHearts(totalRoomLike)
            }
        }
    }

    /**
     * 上报点赞按钮点击埋点
     */
    private fun reportHeartClick(clickType: ClickType) {
        services.getService(DataReporter::class.java).createExtendedBuilder()
            .pageId("room_page")
            .pageName("直播间")
            .module("heart")
            .moduleName("飘心")
            .action("click")
            .actionName("点击点赞按钮")
            .addKeyValue("room_type", roomType)
            .addKeyValue("room_mode", 0)
            .addKeyValue("zt_int1", clickType.ordinal)
            .send()
    }

    val roomType: Int
        get() {
            // Gives -1 when any part of the room info chain is null.
            return guestUseCase?.roomInfo?.roomInfo?.roomType ?: -1
        }

    open fun getHeartButtonViewId(): Int {
        return EventBus.heartButtonId
    }

    private fun sendRandomHeart() {
        // Example: a tap at t=1000 is accepted, one at 1050 is dropped, and one at 1100 is
        // accepted because 100 is not less than 100.
        if (System.currentTimeMillis() - lastHeartTime < 100) {
            return
        }
        lastHeartTime = System.currentTimeMillis()
        // The timestamp is already updated here, so a tap made while heart ids are missing still
        // starts the 100 ms window.
        if (heartCounts == null || heartIds == null || heartIds.size == 0) {
            return
        }
        val item = HeartCountItem()
        // Picks an index in [0, size); with 3 ids, a random value of 0.7 gives 2.1, which becomes
        // index 2.
        val randomHeardId = (Math.random() * heartIds.size).toInt()
        item.heartId = heartIds[randomHeardId]
        item.count = 1
        try {
            // Updates the base class counts; the copy that is actually sent is heartCounts2,
            // filled by recordHeartCount.
            heartCounts!!.put(item.heartId, heartCounts.get(item.heartId, 0) + 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        recordHeartCount(item)
    }

    open fun bindLikeButton() {
        // Subclasses can change this through getHeartButtonViewId or by overriding the whole
        // binding.
        likeButtonComponent =
            componentProvider.getComponent(RoomLikeButtonVariantC::class.java)
                .bindView(rootView.findViewById(getHeartButtonViewId()))
                .build() as RoomLikeButtonComponent?
    }

    private fun initLikeButton() {
        bindLikeButton()
        likeButtonComponent?.setNewsReporter(services.getService(ProxyHost::class.java)?.navigator)
    }

    private fun observeCoreData() {
        // For lives that are not personal, the like count comes straight from the room info.
        // Otherwise it arrives later through the core data listener.
        if (NewsRoomInfoHelper.isNotPersonalLive(guestUseCase.newsRoomInfo)) {
            sendHearts(NewsRoomInfoHelper.getLikeCount(guestUseCase.newsRoomInfo))
            return
        }
        coreDataService = services.getService(
            CoreDataServiceApi::class.java
        )
        // Each delivered list is scanned, and every item of type 4 pushes its value as the new
        // total.
        coreDataService?.registerListener { onGetCoreDataList(coreDataItemList = it) }
        coreDataService?.fetchData()
    }

    private fun onGetCoreDataList(coreDataItemList: ArrayList<CoreDataItem>) {
        for (item in coreDataItemList) {
            if (item.type == 4) { //点赞
                logger.i("AudFloatHeartModule", "onGetCoreDataList itemValue = " + item.value)
                sendHearts(item.value)
            }
        }
    }

    open fun registerDoubleClickEvent() {
        eventBus.subscribe(DoubleClickHeartEvent::class.java) {
            onDoubleClickHeart(it)
        }
    }

    private fun onDoubleClickHeart(doubleClickEvent: DoubleClickHeartEvent) {
        // Double taps use FROM_SCREEN with -1 coordinates. Unlike button taps, they are not
        // checked against isScreenHeartEnabled here.
        performClickHeart(ClickType.FROM_SCREEN, -1f, -1f)
    }

    private fun setHeartButtonClickListener() {
        likeButtonComponent?.apply {
            setLikeClickListener {
                onHeartButtonClick(it)
            }
        }
    }

    private fun onHeartButtonClick(v: View) {
        // The before and after collector calls wrap the tap, whether or not a like is performed.
        EventCollector.getInstance().onViewClickedBefore(v)
        // While likes are disabled, taps on the button are ignored.
        if (HeartClickPrefs.isScreenHeartEnabled) {
            performClickHeart(ClickType.FROM_HEART_BUTTON, 0f, 0f)
        }
        EventCollector.getInstance().onViewClicked(v)
    }

    private fun performClickHeart(type: ClickType, x: Float, y: Float) {
        // 点赞拦截时机判断接入
        if (!ThumbUpInterceptor::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // If Services.get returns null, the tap is dropped.
        Services.get(ThumbUpInterceptor::class.java, "_default_impl_", null)
            ?.performThumbUp(context) {
                // 执行点赞
                loginService?.run {
                    // With no login service nothing happens. After a successful login the like is
                    // handled; if login fails, a toast is shown instead.
                    requestLogin({
                        handleHeartClick(type, x, y)
                    }, {
                        services.getService(ToastService::class.java).showToast("登录失败，请稍后重试")
                    })
                }
            }
    }

    private val heartRunnable = object : Runnable {
        override fun run() {
            // The loop posts itself again before checking for pending counts, so it keeps running
            // while it is empty, until the base class sets stopped.
            if (!stopped) {
                HandlerUtils.postDelayed(this, 2000, threadName)
            }
            if (heartCounts2.size() == 0) {
                return
            }
            if (heartCounts2.size() > 0) {
                floatHeartService.sendHearts(heartCounts2) { _, code, msg ->
                    if (code == 20001) {
                        HeartClickPrefs.isScreenHeartEnabled = (false)
                        services.getService(ToastService::class.java).showToast(msg)
                        // 5 分钟后恢复点赞
                        HandlerUtils.postDelayedForTarget(this@AudFloatHeartModule, {
                            HeartClickPrefs.isScreenHeartEnabled = (true)
                        }, 5 * 60 * 1000L)
                    }
                }
            }
            // A new array is used after each send, so taps made after this run never go into the
            // array that was just handed to the service.
            heartCounts2 = SparseIntArray()
        }
    }


    private fun recordHeartCount(item: HeartCountItem) {
        // Example: two taps that both pick heart id 5 leave {5: 2} to be sent in the next batch.
        heartCounts2.put(item.heartId, heartCounts2.get(item.heartId, 0) + 1)
    }

    /**
     * Applies the same visibility to both the like button and the base class heart component.
     */
    fun setHeartVisibility(visibility: Int) {
        likeButtonComponent?.setVisibility(visibility)
        heartComponent?.setVisibility(visibility)

    }

    /**
     * Lets outside code swap in a different button component, replacing the one bound at
     * initialization.
     */
    fun setLikeButton(likeButtonComponent: RoomLikeButtonComponent?) {
        this.likeButtonComponent = likeButtonComponent
    }

    open fun refreshVisibility() {
        // Visibility follows the shared flag, so turning likes off hides both heart views.
        if (!HeartClickPrefs.isScreenHeartEnabled) {
            setHeartVisibility(View.GONE)
        } else {
            setHeartVisibility(View.VISIBLE)
        }
    }

}
