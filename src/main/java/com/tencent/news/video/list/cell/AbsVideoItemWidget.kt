/*
 * Provides a frame-layout base for video list cells that keeps the item, channel, position, data
 * holder, operator and play callback handed in by the list, and acts as its own player listener.
 * Most presenter and player callbacks forward to the interface default bodies, and error display
 * goes through dispatchCpError. Click blocking and timeline checks read the bridge stored by
 * setBridge, cast to VideoCellWrapper. If the bridge is of any other type, those checks see a null
 * wrapper.
 */
package com.tencent.news.video.list.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.extension.isNotTrue
import com.tencent.news.extension.isTrue
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.qnplayer.dispatchCpError
import com.tencent.news.utils.view.ClickThrottleUtils
import com.tencent.news.video.videoprogress.PlayProgressListener

abstract class AbsVideoItemWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), VideoCellPresenter, VideoPlayerListener {

    var item: Item? = null
    var channelId: String = ""
    var position: Int = 0
    var itemDataHolder: NewsListItem? = null

    val buttonContext = ActionBarParams(context)
    var operator: VideoListCell? = null

    /**
     * Holds the callback passed to performPlayVideo and stays null until then.
     */
    var playVideo: ((Boolean, Boolean, Boolean, Int, String) -> Unit)? = null

    override fun bindOperator(
        operator: VideoListCell,
    ) {
        this.operator = operator
    }

    /**
     * A rapid click blocks first, then active playback reported by the wrapper.
     */
    fun isClickBlock(): Boolean {
        if (ClickThrottleUtils.isRapidClick()) {
            return true
        }

        // superButtonContext holds whatever setBridge stored, and a bridge that is not a
        // VideoCellWrapper gives null here.
        val videoButtonContext: VideoCellWrapper? = buttonContext.superButtonContext as? VideoCellWrapper

        if (videoButtonContext?.isPlaying().isTrue()) {
            return true
        }
        // Reached only when the wrapper does not report playing, and the showing check counts only
        // when isInTimeLine is false.
        return !isInTimeLine() && videoButtonContext?.isShowing().isTrue()
    }

    /**
     * Timeline state comes only from the bridge wrapper not reporting playback, and no separate
     * flag is consulted.
     */
    fun isInTimeLine(): Boolean {
        val videoButtonContext: VideoCellWrapper? = buttonContext.superButtonContext as? VideoCellWrapper

        return videoButtonContext?.isPlaying().isNotTrue()
    }

    /**
     * The interface is named explicitly so the VideoCellPresenter default body runs.
     */
    override fun onDestroy() {
        super<VideoCellPresenter>.onDestroy()
    }

    override fun onRecycle() {
        super<VideoCellPresenter>.onRecycle()
    }

    /**
     * These player callbacks run the VideoPlayerListener default bodies, and subclasses may
     * override them to react to playback.
     */
    override fun onVideoPause() {
        super<VideoPlayerListener>.onVideoPause()
    }

    override fun onVideoPrepared() {
        super<VideoPlayerListener>.onVideoPrepared()
    }

    override fun onVideoStart() {
        super<VideoPlayerListener>.onVideoStart()
    }

    override fun onVideoStartRender() {
        super<VideoPlayerListener>.onVideoStartRender()
    }

    override fun onVideoStop(code: Int, subCode: Int, reason: String?) {
        super<VideoPlayerListener>.onVideoStop(code, subCode, reason)
    }

    override  fun performPlayVideo(playVideo: (Boolean, Boolean, Boolean, Int, String) -> Unit) {
        this.playVideo = playVideo
    }

    /**
     * The bridge lives inside the action bar params rather than a field, and that is where
     * isClickBlock and isInTimeLine read it back.
     */
    override fun setBridge(bridge: VideoCellActions) {
        buttonContext.superButtonContext = bridge
    }

    /**
     * Every bind overwrites all three values, and a null item is kept as null.
     */
    override fun setData(
        item: Item?,
        channelId: String,
        position: Int,
    ) {
        this.item = item
        this.channelId = channelId
        this.position = position
    }

    override fun setDataHolder(item: NewsListItem?) {
        this.itemDataHolder = item
    }

    override fun videoProgress(): PlayProgressListener? {
        return super<VideoCellPresenter>.videoProgress()
    }

    override fun onCpError(
        showError: Boolean,
        item: Item,
        title: String?,
        errorStrId: Int,
        errorStrColor: Int,
        useTextColorAlpha: Boolean,
        itemHolder: View.OnClickListener?,
        dislike: View.OnClickListener?,
        share: View.OnClickListener?,
        onClickListener: View.OnClickListener?,
    ) {
        // Every argument is forwarded unchanged, with this view as the target.
        dispatchCpError(this, showError, item, title, errorStrId, errorStrColor, useTextColorAlpha, itemHolder, dislike, share, onClickListener)
    }

    /**
     * Write-back events and video completion are ignored here, and subclasses can override these.
     */
    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
    }

    override fun onVideoComplete(hasNext: Boolean) {
    }

    /**
     * Returns this widget, so whoever asks for the lifecycle observer receives the player
     * overrides above.
     */
    override fun videoLifeObserver(): VideoPlayerListener? {
        return this
    }
}
