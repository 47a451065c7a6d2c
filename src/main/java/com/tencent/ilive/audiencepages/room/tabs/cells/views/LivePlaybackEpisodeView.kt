/*
 * Builds one episode cell for a horizontal playback list, showing the episode name, a VIP tag and
 * a selected or unselected background for the episode's first video. A click publishes an
 * EventDescriptor for that video on RxBus. Selection is set on bind from the player params and
 * reset on each later PlayingVideoEvent. When the video is flagged isDefaultPlay, bind clears the
 * flag, publishes the event once, and adds an attach listener that scrolls the enclosing
 * HorizontalScrollViewEx to this cell and then removes itself.
 */
package com.tencent.ilive.audiencepages.room.tabs.cells.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.ilive.audience.AudienceCellTypes
import com.tencent.ilive.audience.AudienceDrawables
import com.tencent.ilive.audience.AudienceResourceIds
import com.tencent.ilive.audiencepages.room.PlayerParamsProvider
import com.tencent.ilive.audiencepages.room.tabs.cache.EpisodeInfo
import com.tencent.ilive.base.event.EventDescriptor
import com.tencent.ilive.base.event.PlayingVideoEvent
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.view.HorizontalScrollViewEx
import com.tencent.news.utils.SLog
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper

class LivePlaybackEpisodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * One helper holds every subscription; each bindData call adds another PlayingVideoEvent
     * subscription to it.
     */
    private val subscriptionHelper by lazy { SubscriptionHelper() }

    companion object {
        private const val TAG = "LivePlaybackEpisodeView"
    }

    /**
     * These lazy lookups work only after init has inflated the layout into this frame.
     */
    private val rootView: ViewGroup by lazy {
        findViewById<ViewGroup>(AudienceResourceIds.LIVE_VIDEO_PLAYBACK_EPISODE_CELL_ROOT_ID)
    }

    private val title: TextView by lazy {
        findViewById<TextView>(AudienceResourceIds.LIVE_VIDEO_PLAYBACK_EPISODE_CELL_TITLE_ID)
    }
    private val vipTag: TextView by lazy {
        findViewById<TextView>(AudienceResourceIds.LIVE_VIDEO_PLAYBACK_EPISODE_CELL_VIP_TAG_ID)
    }

    init {
        // Attaching to this frame is what lets the lazy findViewById lookups resolve.
        LayoutInflater.from(context).inflate(AudienceCellTypes.TAB_LIVE_PLAYBACK_EPISODE_CELL_LAYOUT, this, true)
        rootView.setBackgroundResource(AudienceDrawables.BG_PLAYBACK_EPISODE_NOT_SELECTED)
    }

    private val attachListener = object : OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            tryToScrollToView()
        }

        override fun onViewDetachedFromWindow(view: View) {
            //do nothing
        }
    }

    private fun tryToScrollToView() {
        SLog.i(TAG, "enter tryToScrollToView")
        // The lookup is posted to a later main-thread pass; if no matching HorizontalScrollViewEx
        // ancestor is found, the safe cast yields null and nothing scrolls.
        post {
            val horizontalScrollViewEx =
                ViewUtils.findAncestorById(this, AudienceResourceIds.LIVE_VIDEO_PLAYBACK_EPISODE_SCROLL_VIEW_ID) as? HorizontalScrollViewEx
            horizontalScrollViewEx?.smoothScrollToChild(this)
        }
        SLog.i(TAG, "enter removeOnAttachStateChangeListener")
        // Removing the listener at once means a later re-attach does not scroll again.
        removeOnAttachStateChangeListener(attachListener)
    }

    /**
     * Two null vids compare equal, so they count as selected; onSelected runs only in the selected
     * case.
     */
    private fun updateSelectionState(
        vid: String?,
        playingVid: String?,
        onSelected: () -> Unit
    ) {
        if (vid == playingVid) { //如果已选中
            onSelected()
            rootView.setBackgroundResource(AudienceDrawables.BG_PLAYBACK_EPISODE_SELECTED)
        } else {
            rootView.setBackgroundResource(AudienceDrawables.BG_PLAYBACK_EPISODE_NOT_SELECTED)
        }
    }

    /**
     * Only the first video in videoList is used; if the list is null or empty, the title and
     * exposure report are still set, but no click, subscription or selection happens.
     */
    fun bindData(episodeInfo: EpisodeInfo, onSelected: () -> Unit) {
        rootView.reportExposureFull("em_live_collect", true, true) {
            it.putParam("video_vid", episodeInfo.videoList?.firstOrNull()?.vid ?: "")
        }
        title.text = episodeInfo.episodeName
        episodeInfo.videoList?.firstOrNull()?.apply {
            if (needVip()) {
                vipTag.visibility = View.VISIBLE
            } else {
                vipTag.visibility = View.GONE
            }
            rootView.setOnClickListener {
                // A null vid or cover is sent as an empty string.
                RxBus.getDefault().publish(EventDescriptor(vid ?: "", cover ?: "", needVip()))
            }

            // The event message is compared against the vid captured from this bind.
            subscriptionHelper.subscribe(PlayingVideoEvent::class.java) { eventMessage ->
                updateSelectionState(vid, eventMessage.message, onSelected)
            }

            updateSelectionState(
                vid,
                (context as? PlayerParamsProvider)?.playerParams?.vid,
                onSelected
            )

            if (this.isDefaultPlay) { //首个点播项
                // The flag is cleared on the shared video object, so rebinding the same data does
                // not publish or scroll again.
                this.isDefaultPlay = false // 清空标签

                SLog.i(TAG, "enter addOnAttachStateChangeListener")
                addOnAttachStateChangeListener(attachListener)
                RxBus.getDefault().publish(EventDescriptor(vid ?: "", cover ?: "", needVip()))
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SLog.i(TAG, "enter onAttachedToWindow")
    }

    override fun onDetachedFromWindow() {
        SLog.i(TAG, "enter onDetachedFromWindow")
        super.onDetachedFromWindow()

        SLog.i(TAG, "enter removeOnAttachStateChangeListener")
        // Removing the listener here keeps a pending scroll from firing after the cell has left
        // the window.
        removeOnAttachStateChangeListener(attachListener)
    }
}
