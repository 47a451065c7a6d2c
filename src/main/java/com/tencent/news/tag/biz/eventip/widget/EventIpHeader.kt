/*
 * Acts as a page header that inflates a layout holding a channel bar, a video view, a top mask, a
 * top spacer and a stub for a next tip, and exposes each of them as a field. Its PageContainer
 * hooks describe a header that never collapses: the collapse percent is fixed at 1, the hanging
 * height is the header's visible height, and the expand, reset, adapt and scroll callbacks do
 * nothing. Status and title bars passed in are pinned in place: the status bar is forced to zero
 * percent and the title bar is locked.
 */
package com.tencent.news.tag.biz.eventip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.visibleHeight
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.kkvideo.detail.longvideo.widget.configureChannelBar
import com.tencent.news.kkvideo.view.applyVideoTopSpace
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.PageView
import com.tencent.news.res.ResIds
import com.tencent.news.tag.module.TagLayouts
import com.tencent.news.ui.page.component.CommonStatusBarView
import com.tencent.news.ui.page.component.LockStateSwitcher
import com.tencent.news.video.TNVideoView

class EventIpHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs),
    PageContainer {

    val channelBar: ChannelBar
    val videoView: TNVideoView
    val topMask: View
    val topSpace: View
    val nextTip: ViewStub

    init {
        // The layout is attached to this view, so the findChildView lookups below search its
        // children and must run after this call.
        inflateView(TagLayouts.eventIpHeaderLayout, context, this, true)

        channelBar = findChildView(ResIds.channelBarId, this)
        videoView = findChildView<TNVideoView>(ResIds.videoViewId, this).also { video ->
            video.setAspectRatio(1.777f)
        }
        topMask = findChildView(ResIds.topMaskId, this)
        topSpace = findChildView(ResIds.topSpaceId, this)
        nextTip = findChildView(ResIds.nextTipId, this)
        // The spacer above the video is sized by applyVideoTopSpace, and the channel bar is then
        // styled by configureChannelBar.
        topSpace.applyVideoTopSpace(context)
        configureChannelBar(channelBar)
    }

    override val view: View = this

    // region 页面容器能力接口实现
    override fun addExpandViewAndClearOthers(view: View, params: ViewGroup.LayoutParams) {
    }

    override fun getCollapsePercent(): Float = 1f

    /**
     * This is read on each access, so it follows the header's current visible height rather than a
     * value cached at construction.
     */
    override val hangingHeight: Int
        get() = visibleHeight

    /**
     * The header itself is the hanging view, which matches hangingHeight measuring this same view.
     */
    override val hangingView: View = this

    /**
     * True here means the header hangs without a top navigation bar above it.
     */
    override fun hangWithoutTopNavBar(): Boolean = true

    override fun getHeaderBg(): AsyncImageView? = null

    override fun adaptView() {}

    override fun resetView(key: Int) {}

    override fun onScrollPercentChange(key: Int, percent: Float) {}
    // endregion

    override fun setStatusBar(statusBar: View) {
        (statusBar as? CommonStatusBarView)?.forceZeroPercent = true
    }

    // Keep the title bar locked, whether it is the bar itself or its view
    override fun setTitleBar(bar: PageView) {
        ((bar as? LockStateSwitcher) ?: (bar.view as? LockStateSwitcher))?.switchLockState(true)
    }
}
