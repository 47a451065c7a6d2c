/*
 * Controls video playback speed through two optional TextViews inflated from stubs, shown only
 * when a remote experiment option allows them. In full screen, tapping the speed text cycles to
 * the next speed; outside full screen, a separate entry view opens a selectable list in the float
 * panel. Both paths share speedIndex and end in applySpeed, which updates the label, calls
 * onSpeedChanged, shows a toast outside full screen and reports the change. updateSpeedState syncs
 * the index and view visibility from the player's speed, while setDisabled hides both views and
 * makes later updateSpeedState calls stop early.
 */
package com.tencent.news.qnplayer.ui.widget

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import com.tencent.news.autoreport.reportExposure
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.ui.widget.FloatWidget.FocusListener
import com.tencent.news.report.ReportBuilder
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.other.AccessibilityFocusUtils
import com.tencent.news.utils.platform.DeviceInfo2
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.layer.LayerHost
import com.tencent.news.video.layer.LayerReceiver
import com.tencent.news.video.ui.event.VideoUiEvent
import com.tencent.qqlive.module.videoreport.collect.EventCollector

import java.util.ArrayList

/**
 * 倍速控制
 */
internal class PlaySpeedWidget(
    private val context: Context,
    stub: ViewStub,
    advertStub: ViewStub,
    private val floatPanel: VideoFloatPanel,
    private val onSpeedChanged: (Float) -> Unit,
) : LayerReceiver {

    private var speedListView: SelectListView<String>? = null

    private var item: Item? = null

    private var focusListener: FocusListener? = null

    private var videoLayer: LayerHost? = null

    private var isCompact = false
    private var isDisabled = false
    /**
     * Starts at 1, which is 1.0f in SPEEDS; resetSpeedIndex restores the same value.
     */
    private var speedIndex = 1

    private var isFullScreen = true

    private var speeds: Array<Float> = SPEEDS

    private var showSpeedViews: Boolean = false

    private var speedView: TextView? = null
    private var advertView: TextView? = null

    init {
        // Views are inflated only when the option is 1 or 3; otherwise speedView and advertView
        // stay null, and every later call on them through ?. does nothing.
        showSpeedViews = ClientExpHelper.getVideoPlayerWidgetOption().let {
            it == 1 || it == 3
        }

        if (showSpeedViews) {
            stub.layoutResource = VideoResIds.speedTextLayout
            advertStub.layoutResource = VideoResIds.speedListEntryLayout

            speedView = stub.inflate() as TextView
            advertView = advertStub.inflate() as TextView

            speedView?.setOnClickListener { onSpeedViewClicked(this, it) }
            advertView?.setOnClickListener { onShowListClicked(this, it) }

            AccessibilityFocusUtils.announceText(speedView, "倍速")
            speedView?.reportExposure(elementId = "em_video_speed")
            advertView?.reportExposure(elementId = "em_video_speed")
        }
    }

    override fun injectPoster(poster: LayerHost) {
        this.videoLayer = poster
    }

    private fun showList() {
        // The list is built on first use and cached in speedListView, but its mode, click handler
        // and data are reassigned on every call, so they follow the current speeds and isCompact.
        val list = speedListView ?: object : SelectListView<String>(context) {
                override fun createViewHolder(position: Int): BaseHolder<String> {
                    return AnimOffsets(FrameLayout(context), position).apply {
                        view.reportExposure("em_video_speed_option") {
                            // Reports the speed value at this row, or null when the position falls
                            // outside the array.
                            it.putParam("speed_option_id", speeds.getOrNull(position))
                        }
                    }
                }

                override fun getWidgetId() = "PlaySpeedWidget"
            }.apply {
                childHeight = getDimenPixels(ResourceIds.selectListItemHeight)
                speedListView = this
            }
        list.applyMode(isCompact)

        // A pick moves speedIndex and applies it before re-selecting the row and hiding the panel,
        // so the label and callback already show the new speed.
        list.onItemClick = {
            speedIndex = it
            applySpeed()
            list.select(speedIndex)
            floatPanel.hide()

            if (DeviceInfo2.isTouchExplorationEnabled()) {
                videoLayer?.postEvent(VideoUiEvent.obtain(1004))
                focusListener?.onFocus(2)
            }
        }

        // Builds labels such as 1.25f to "1.25X" and 1.0f to "1.0X", in the same order as speeds,
        // so list positions map directly to speed indexes.
        val contents = ArrayList<String>(speeds.size).apply {
            for (i in speeds.indices) {
                add("${speeds[i]}X")
            }
        }

        list.updateData(contents, true)
        list.select(speedIndex)

        floatPanel.showWidget(list, isCompact)
        list.onTalkBackFocus(speedIndex)
    }

    fun setItem(item: Item?) {
        this.item = item
    }

    fun updateSpeedState(isFullScreen: Boolean, isCompact: Boolean, speed: Float) {
        this.isFullScreen = isFullScreen
        if (isDisabled) return
        // Uses exact float equality, so a speed not in the array, such as 1.1f, leaves the
        // previous index in place.
        val i = indexOfSpeed(speed)
        if (i != -1) {
            this.speedIndex = i
        }
        // In full screen only the cycling speed text shows; isCompact is recorded only outside
        // full screen, for the next showList.
        if (isFullScreen) {
            speedView?.text = "${speeds[speedIndex]}X"
            speedView?.run {
                if (visibility != View.VISIBLE) visibility = View.VISIBLE
            }
            advertView?.run {
                if (visibility != View.GONE) visibility = View.GONE
            }
        } else {
            speedView?.run {
                if (visibility != View.GONE) visibility = View.GONE
            }
            // For advert items the list entry stays hidden outside full screen as well.
            if (item?.isAdvert().isTrue()) {
                advertView?.run {
                    if (visibility != View.GONE) visibility = View.GONE
                }
            } else {
                advertView?.run {
                    if (visibility != View.VISIBLE) visibility = View.VISIBLE
                }
            }
            this.isCompact = isCompact
        }
    }

    fun bindItem(item: Item?, disabled: Boolean) {
        this.item = item
        // Resets the speed array but not speedIndex; the index is realigned by the next
        // updateSpeedState or resetSpeedIndex.
        speeds = SPEEDS
        setDisabled(disabled)
    }

    fun setDisabled(disabled: Boolean) {
        isDisabled = disabled
        if (disabled) {
            speedView?.run {
                (if (visibility != View.GONE) View.GONE else null)?.let { visibility = it }
            }
            advertView?.run {
                (if (visibility != View.GONE) View.GONE else null)?.let { visibility = it }
            }
        }
    }

    fun getFocusListener(): FocusListener? {
        return focusListener
    }

    private fun indexOfSpeed(speed: Float): Int {
        for (i in speeds.indices) {
            if (speeds[i] == speed) {
                return i
            }
        }
        return -1
    }

    fun getAdvertView(): View? {
        return advertView
    }

    private fun nextSpeed() {
        // Wraps around the array, for example index 5 (3.0f) becomes (5 + 1) % 6 = 0, which is
        // 0.75f.
        speedIndex = (speedIndex + 1) % speeds.size
        applySpeed()
        videoLayer?.postEvent(VideoUiEvent.obtain(1003))
    }

    private fun applySpeed() {
        // Shared by tap cycling and list picks, so both give the same label, callback, toast and
        // report.
        speedView?.text = "${speeds[speedIndex]}X"

        val speed = speeds[speedIndex]
        onSpeedChanged(speed)

        if (!isFullScreen) {
            ToastHelper2.getInstance().showWithDuration("已开启${speed}倍速播放", Toast.LENGTH_SHORT)
        }

        // The isFullScreen field sent is 1 when the player is not in full screen and 0 when it is.
        ReportBuilder("qn_change_play_speed")
            .withListData(item)
            .put2("isFullScreen", if (!isFullScreen) 1 else 0)
            .put2("playSpeed", speed)
            .report()
    }

    fun resetSpeedIndex() {
        speedIndex = 1
    }

    fun setFocusListener(l: FocusListener?) {
        this.focusListener = l
    }

    companion object {
        val SPEEDS = arrayOf(0.75f, 1.0f, 1.25f, 1.5f, 2.0f, 3.0f)

        fun onSpeedViewClicked(widget: PlaySpeedWidget, view: View) {
            // The speed change runs between the collector's before and after click hooks, so the
            // click is recorded around the state change.
            EventCollector.getInstance().onViewClickedBefore(view)
            widget.nextSpeed()
            EventCollector.getInstance().onViewClicked(view)
        }

        fun onShowListClicked(widget: PlaySpeedWidget, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            widget.showList()
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
