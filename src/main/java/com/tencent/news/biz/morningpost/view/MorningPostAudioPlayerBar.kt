/*
 * A custom bar that shows an audio item's scrolling title, its time text and a play/pause icon,
 * and forwards taps to a caller-supplied throttled listener. Construction inflates the layout
 * first, so the lazily found child views exist before anything reads them. Callers drive it by
 * pushing text, time and play state. setPlayIvState keeps the internal isPlaying flag, which the
 * exposure report reads, and then broadcasts the new state on RxBus tagged with tagId.
 */
package com.tencent.news.biz.morningpost.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.biz_724.api.model.PlayEventAction
import com.tencent.news.biz_724.api.model.PlayEventRecord
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.res.ResourceIds
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.other.AccessibilityFocusUtils
import com.tencent.news.utils.view.ClickThrottleUtils
import com.tencent.news.utils.view.ViewUtils

class MorningPostAudioPlayerBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the state last passed to setPlayIvState and is read when an exposure report is built.
     */
    private var isPlaying = false

    private val audioPlayIv by lazy {
        findViewById<ImageView>(Biz724IdRes.audioPlayIv)
    }

    val audioPlayIconContainer by lazy {
        findViewById<ViewGroup>(Biz724IdRes.audioPlayIconContainer)
    }

    private val audioPlayIfv by lazy {
        findViewById<IconFontView>(Biz724IdRes.audioPlayIfv)
    }

    private val audioPlayContentTv by lazy {
        findViewById<TextView>(Biz724IdRes.audioPlayContentTv)
    }

    private val audioTimeCostTv by lazy {
        findViewById<TextView>(Biz724IdRes.audioTimeCostTv)
    }

    /**
     * Sent with every PlayEventRecord, so set it before the first setPlayIvState call or the event
     * carries an empty tag.
     */
    internal var tagId: String = ""

    init {
        // Must come before setTextMarquee, since the lazy lookups only find children after the
        // layout is attached to this view.
        inflateFromGroup(Cell724Ids.playerBar, this, true)
        setTextMarquee()
        // Even with a null listener this makes the whole bar clickable before the real listener
        // arrives.
        setOnClickListener(null)
    }

    /**
     * 文字跑马灯效果
     */
    private fun setTextMarquee() {
        audioPlayContentTv.run {
            this.ellipsize = TextUtils.TruncateAt.MARQUEE
            this.isFocusable = true
            this.isFocusableInTouchMode = true
            this.isSingleLine = true
            // Selection lets the marquee scroll without the view holding focus.
            this.isSelected = true
            SkinHelper.setTextColorRes(audioPlayContentTv, AttrRes2.audioContentTextColor)
        }
    }

    fun setPlayContent(content: String) {
        // Skipping identical text avoids resetting the view, which would restart the marquee.
        if (content == audioPlayContentTv.text) return
        ViewUtils.setTextValue(audioPlayContentTv, content)
    }

    fun setPlayCostTime(timeStr: String) {
        ViewUtils.setTextValue(audioTimeCostTv, timeStr)
    }

    fun setPlayCostTimeVisibility(visibility: Boolean) {
        ViewUtils.setVisibleOrGone(audioTimeCostTv, visibility)
    }

    fun setPlayIvClickedListener(onClickListener: ClickThrottleUtils.ThrottledClickListener) {
        setOnClickListener(onClickListener)
        reportExposure("em_tts") {
            it.setDynamicParams {
                // Evaluated when the report fires, giving 1 while paused and 0 while playing.
                mapOf("is_playing" to (if (!this@MorningPostAudioPlayerBar.isPlaying) 1 else 0))
            }
        }
    }

    fun setPlayIvState(isPlaying: Boolean) {
        this.isPlaying = isPlaying
        if (isPlaying) {
            ViewUtils.setTextResource(audioPlayIfv, ResourceIdTable.pauseIconFont)
            AccessibilityFocusUtils.announceText(audioPlayIconContainer, "暂停")
            ViewUtils.setLeftMarginFromDimen(audioPlayIfv, ResourceIds.playingIconLeftMargin)
        } else {
            ViewUtils.setTextResource(audioPlayIfv, ResourceIdTable.playIconFont)
            AccessibilityFocusUtils.announceText(audioPlayIconContainer, "播放")
            ViewUtils.setLeftMarginFromDimen(audioPlayIfv, ResourceIds.pausedIconLeftMargin)
        }
        // Published after the icon updates, e.g. playing gives IS_PLAYING with this bar's tagId.
        RxBus.getDefault().publish(PlayEventRecord(
            if (isPlaying) PlayEventAction.IS_PLAYING else PlayEventAction.NO_PLAYING, tagId))
    }
}
