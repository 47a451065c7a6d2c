/*
 * A big-video row whose title sits over the cover and is hidden once playback has run for a
 * remotely configured delay. A single pending hideTask is shared by three methods. onProgress
 * schedules it at most once, while showView and cancelHide remove it from the main thread and
 * clear it. showView then shows the title, and cancelHide hides it. The mask is shown on bind and
 * on stop, and hidden on pause.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.tencent.news.AppLayoutIds
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.postDelayed
import com.tencent.news.extension.removeFromMain
import com.tencent.news.kkvideo.videotab.VideoTabPlaybackUtils
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinViewUtils
import com.tencent.news.ui.listitem.VideoPlayOperatorHandler
import com.tencent.news.ui.listitem.behavior.CornerImageBehavior
import com.tencent.news.ui.listitem.behavior.DimenBehavior
import com.tencent.news.utils.remotevalue.RemoteConfigValues

/**
 * 视频封面图Item
 */

open class VideoCoverListItem(context: Context?) : BigVideoListItem(context) {

    override fun getLayoutId(): Int {
        return AppLayoutIds.videoCoverListItem
    }

    override fun getCornerRadiusRes(): Int {
        return ResourceIds.videoCoverCornerRadius
    }

    override fun createClickBehavior(): CornerImageBehavior {
        return DimenBehavior()
    }

    override fun updateTitleColor() {
        SkinViewUtils.setTextColorRes(titleText, ResColors.videoCoverTitle)
    }

    override fun setItemData(item: Item?, channel: String?, index: Int) {
        super.setItemData(item, channel, index)
        container.setTag(ListResourceIds.videoCoverTag, true)
        // When this item is already playing, a rebind leaves the title and any pending hide as
        // they are.
        if (!isPlayingCurrentItem()) {
            showView()
        }
        maskView?.isVisible = true
    }

    override fun onVideoPause() {
        VideoTabPlaybackUtils.pausePlayback(this)
        maskView?.isVisible = false
    }

    override fun onVideoStop(showSmall: Int, isBack: Int, position: String?) {
        super.onVideoStop(showSmall, isBack, position)
        // After a stop the title comes back, and any pending hide is dropped.
        showView()
        maskView?.isVisible = true
    }

    override fun onVideoComplete(isFullScreen: Boolean) {
        super.onVideoComplete(isFullScreen)
        cancelHide()
    }

    override fun onProgress(position: Long, duration: Long, percent: Int) {
        super.onProgress(position, duration, percent)
        // Progress fires repeatedly, and this check schedules only one hide; after it runs
        // hideTask stays set, so nothing is rescheduled until showView or cancelHide clears it.
        if (hideTask == null) {
            // 播放一段时间后隐藏标题
            val task = Runnable { hideView(this) }
            hideTask = task
            task.postDelayed(RemoteConfigValues.getBigVideoAutoPlayDelay())
        }
    }

    fun cancelHide() {
        // When playback completes, the pending hide is cancelled and the title is hidden at once
        // rather than waiting for the delay.
        hideTask?.let(::removeFromMain)
        hideTask = null
        titleText?.isVisible = false
    }

    fun isPlayingCurrentItem(): Boolean {
        val handler = getOperatorHandler() as? VideoPlayOperatorHandler
        // If the handler is of another type or has no play logic, the chain is null before isTrue.
        return handler?.getPlayLogic()?.isPlaying(item).isTrue()
    }

    fun showView() {
        hideTask?.let(::removeFromMain)
        hideTask = null
        titleText?.isVisible = true
    }

    /**
     * Holds at most one pending runnable; only the methods above set or clear it.
     */
    private var hideTask: Runnable? = null

    /**
     * The mask laid over the cover; it is hidden while the video is paused.
     */
    private val maskView: View?
        get() = container?.findViewById(ListResourceIds.videoCoverMask)

    companion object {
        // The item is passed in explicitly, and the call runs after the delayed post on the main
        // thread.
        private fun hideView(listItem: VideoCoverListItem) {
            listItem.titleText?.isVisible = false
        }
    }
}
