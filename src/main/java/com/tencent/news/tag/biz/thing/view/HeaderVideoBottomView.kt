/*
 * A bottom overlay for a header video that inflates its layout into itself and keeps three child
 * views for later updates. Through VideoUiCallback, the title, mask and playing-tip calls are
 * passed to VideoUiUtils with this view as the target. Inner-UI changes toggle the bottom-right
 * corner. setData fills in the video-count link when the item is a special video.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.utils.AppUtil
import com.tencent.news.widget.nb.view.VideoUiCallback
import com.tencent.news.widget.nb.view.VideoUiUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class HeaderVideoBottomView : FrameLayout, VideoUiCallback {

    /**
     * Set once by the constructor and not changed anywhere in this class.
     */
    val isLive: Boolean

    private var videoCountTextView: TextView? = null

    private var rightBottomCorner: View? = null

    private var videoCountLayout: View? = null

    @JvmOverloads
    constructor(context: Context, isLive: Boolean = false, attrs: AttributeSet? = null) : super(context, attrs) {
        this.isLive = isLive
        LayoutInflater.from(context).inflate(TagLayoutIds.headerVideoBottomLayout, this)

        videoCountTextView = findViewById(TagViewIds.videoCountText)
        rightBottomCorner = findViewById(TagViewIds.rightBottomCorner)
        videoCountLayout = findViewById(ResIds.videoCountLayout)
    }

    override fun setIsLive(isLive: Boolean) {
    }

    override fun setShowDescInfo(showDescInfo: Boolean) {
    }

    override fun updatePlayCount(playCount: String?) {
    }

    override fun setNotShowTitle() {
    }

    override fun setDelayHideTitle(isDelay: Boolean, delayTime: Long) {
        VideoUiUtils.applyDelayHideTitle(this, isDelay, delayTime)
    }

    override fun configMask(@DrawableRes mask: Int) {
        VideoUiUtils.applyMask(this, mask)
    }

    override fun setTitleBehavior(behavior: TitleTextBehavior) {
        VideoUiUtils.applyTitleBehavior(this, behavior)
    }

    override fun setShowPlayingTipView(isShow: Boolean) {
        VideoUiUtils.applyShowPlayingTip(this, isShow)
    }

    override fun onVideoStart(item: Item?) {
    }

    override fun onStart() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onInnerUiChanged(isShowing: Boolean) {
        // The visibility change is posted to the main thread, so it runs after this call returns.
        // INVISIBLE keeps the corner's space, so nearby views do not shift.
        AppUtil.postToMainThread {
            if (isShowing) {
                rightBottomCorner?.visibility = View.INVISIBLE
            } else {
                rightBottomCorner?.visibility = View.VISIBLE
            }
        }
    }

    override fun setData(item: Item?) {
        // A null item, or one that is not a special video, leaves every view as it was. This
        // method never hides the count layout.
        if (item == null) return
        if (isTrue(item.isVideoSpecial())) {
            videoCountLayout?.visibility = View.VISIBLE
            // When videoNum is null, the count layout is shown but its text and click handler are
            // not set. With videoNum 12, the label contains 12.
            item.videoNum?.let { videoCount ->
                this.videoCountTextView?.text = "全部${videoCount}个视频"
                this.videoCountTextView?.setOnClickListener {
                    // The EventCollector before and after calls surround the router request to the
                    // item's page.
                    EventCollector.getInstance().onViewClickedBefore(it)
                    RouterFacade.requestForItem(context, item).start()
                    EventCollector.getInstance().onViewClicked(it)
                }
                videoCountTextView?.reportExposure("em_detail")
            }
        }
    }
}
