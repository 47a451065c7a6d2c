/*
 * Base for room modules that show a live-over page, with each subclass supplying its own over
 * view. onCreate finds the live_over_root container around a subclass ViewStub, has the subclass
 * inflate its view, and subscribes to ShowLiveOverEvent. A player overlay text listener keeps the
 * playing flag. While the overlay shows, an incoming live-over is held as pendingAction and run
 * when it stops showing. Subclasses override showLiveOver and use the view, dialog, exit and
 * duration helpers, which rely on onCreate having run first.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.FragmentActivity
import com.tencent.ilive.dialog.DialogFactory
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule
import com.tencent.ilive.pages.room.events.OverPageExitEvent
import com.tencent.ilive.pages.room.events.ShowLiveOverEvent
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayerOverlay
import com.tencent.ilivesdk.webcomponent.utils.Logger2
import com.tencent.livesdk.minisdkdepend.MiniSdkColors
import com.tencent.livesdk.minisdkdepend.MiniSdkStrings
import com.tencent.news.res.ResIds

/**
 *  LiveOverDialog 通用部分，播放器检测、事件订阅等。各个场景的 live over view 不同
 */
internal abstract class BaseLiveOverModule : RoomBizModule() {
    private var overContainer: ViewGroup? = null
    var playerService: NewsVideoPlayer? = null
    var liveOverSource: ShowLiveOverEvent.Source? = null

    /**
     * 延迟直播结束操作
     */
    private var playing = false
    private var pendingAction: Runnable? = null

    override fun onCreate(context: Context) {
        super.onCreate(context)

        playerService = serviceManager.getService(NewsVideoPlayer::class.java)

        // Climbs parents from the stub until it reaches the view whose id is live_over_root, so
        // the stub must sit inside that root.
        val stub = activity.findViewById<ViewStub>(getStubId())
        overContainer = stub.parent as ViewGroup
        while (overContainer!!.id != ResIds.live_over_root) {
            overContainer = overContainer!!.parent as ViewGroup
        }

        // The over view is set up before subscribing, so it exists before any event can ask to
        // show it.
        initOverView(stub)

        // 订阅直播结束事件
        subscribeEvents()

        // 播放器检测
        val multiPlayController: PlayerOverlay? = playerService?.overlay
        // playing is refreshed from isShowing on every text callback from the overlay.
        multiPlayController?.setOnTextListener { _ ->
            playing = multiPlayController.isShowing()

            // Runs the held live-over once the overlay stops showing; pendingAction is then
            // cleared, so it runs only once.
            if (!playing && pendingAction != null) {
                pendingAction?.run()
                pendingAction = null
            }
        }
    }

    abstract fun getStubId(): Int

    /**
     * 初始化 Over View
     */
    abstract fun initOverView(stub: View?)

    fun subscribeEvents() {
        eventBus.observe(ShowLiveOverEvent::class.java) { event -> handleShowLiveOver(event) }
    }

    /**
     * 直播结束，延迟到播放器消息之后
     */
    private fun handleShowLiveOver(event: ShowLiveOverEvent?) {
        if (context == null) {
            return
        }

        if (playing) {
            // Only one pending action is held; a second event while playing replaces the first.
            pendingAction = Runnable { this.dispatchLiveOver(event) }
        } else {
            // 直接展示
            this.showLiveOver(event?.notify ?: "", event?.source ?: ShowLiveOverEvent.Source.ANCHOR_OVER)
        }
    }

    private fun dispatchLiveOver(event: ShowLiveOverEvent?) {
        this.showLiveOver(event?.notify ?: "", event?.source ?: ShowLiveOverEvent.Source.ANCHOR_OVER)
    }

    // 空实现
    fun updateOverState(state: Boolean) {
    }

    /**
     * 展示直播结束，由子类实现
     */
    open fun showLiveOver(message: String, source: ShowLiveOverEvent.Source) {
    }


    /**
     * 隐藏其他子视图
     */
    fun hideSiblingViews() {
        // Hides every child of the root's parent except the root itself; overContainer is set only
        // in onCreate.
        val parent = overContainer!!.parent as ViewGroup
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child != overContainer) {
                child.visibility = View.GONE
            }
        }
    }

    /**
     * 发送结束页退出事件
     */
    open fun postPageExit() {
        eventBus.post(OverPageExitEvent())
    }

    fun showOverDialog(overMsg: String?) {
        // A null or empty message shows no dialog.
        if (TextUtils.isEmpty(overMsg)) {
            return
        }

        val activity = context ?: return

        try {
            // A context that is not a FragmentActivity throws here, and the catch below only logs
            // it.
            val contentActivity = activity as FragmentActivity
            DialogFactory.createOneButtonDialog(
                    contentActivity,
                    null,
                    overMsg,
                    contentActivity.getString(MiniSdkStrings.live_over_dialog_button)
            ) { dlg, _ ->
                dlg.dismiss()
            }.setRightTextColor(contentActivity.resources.getColor(MiniSdkColors.live_over_dialog_button_text))
                    .show(contentActivity.supportFragmentManager, "")
        } catch (e: Exception) {
            Logger2.printException(e)
        }

    }

    /**
     * Turns a count of seconds into MM:SS, or HH:MM:SS once it reaches an hour. For 125 it gives
     * 02:05; for 3725, hours is 1, minutes is 3725 % 3600 / 60 = 2 and seconds is 5, giving
     * 01:02:05.
     */
    fun formatDuration(duration: Int): String {
        // 小时
        var time = ""
        val hourMinute = 60
        val hours = duration / hourMinute / hourMinute
        if (hours == 0) {
            // 两部分
            time = String.format("%02d:%02d", duration % 3600 / 60, duration % 60)
        } else {
            time = String.format("%02d:%02d:%02d", hours, duration % 3600 / 60, duration % 60)
        }
        return time
    }
}
