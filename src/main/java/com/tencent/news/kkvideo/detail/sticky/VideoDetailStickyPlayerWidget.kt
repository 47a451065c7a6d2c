/*
 * Moves a collapsible player panel laid over a RecyclerView on a video detail page as the list
 * scrolls. It shifts the video view, content view and cover image upward by a negative offset, and
 * fades the resume bar in as the panel collapses. ScrollState holds the shared offset, the hidden
 * flag and an optional tracked cell with its scale factor: setStickyCell arms the tracking,
 * scrollBy uses it, and applyOffset is the one place that writes translation, alpha and the hidden
 * flag. Scroll updates only take effect after bindPlayer supplies a StickyPlayable, and both
 * scroll callbacks skip work while that player reports playing.
 */
package com.tencent.news.kkvideo.detail.sticky

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.news.animator.AnimatorInterpolators
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.autoreport.resetViewReport
import com.tencent.news.biz.video.VideoDrawableIds
import com.tencent.news.biz.video.VideoViewIds
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.getFirstChild
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.setPaddingRes
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.kkvideo.player.PlayerKeyHandler
import com.tencent.news.kkvideo.player.DetailLayout
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.kkvideo.view.applyVideoTopSpace
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.component.ImageIds
import com.tencent.news.ui.listitem.behavior.GifImageBehavior
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.api.PlayerDimens
import com.tencent.news.video.list.cell.CellMarker
import com.tencent.news.video.list.cell.VideoItemView
import com.tencent.news.video.list.cell.VideoPlayCell
import com.tencent.news.video.list.cell.findVideoItem
import com.tencent.news.widget.ScaleFrameLayout
import kotlin.math.abs

/**
 * 视频详情页顶部的吸顶播放器控件，随列表滚动移动，完全收起后进入吸顶状态
 */
class VideoDetailStickyPlayerWidget(
    context: Context,
    private var container: ViewGroup,
    private var recyclerView: PullRefreshRecyclerView
) : RecyclerView.OnScrollListener(),
    StickyHost {

    private var rootView: View
    private var context: Context
    private var scaleLayout: ScaleFrameLayout
    private var videoView: TNVideoView
    private var topSpaceView: View
    private var spacer: Space
    private var coverImage: AsyncImageView

    private var contentView: View
    private var closeView: View
    private var resumeText: TextView
    private var dismissArea: View
    private var closeIcon: IconFontView
    private var actionIcon: IconFontView
    private var scrollState: ScrollState
    private var item: Item? = null
    private var playerAdapter: StickyPlayable? = null
    private var itemBehavior: GifImageBehavior
    private var clickListener: View.OnClickListener? = null
    /**
     * Set to the current millis string on each rebindItem and used as the exposure report's unique
     * id, so each newly bound item can report exposure once more.
     */
    private var bindTimestamp: String = ""

    /**
     * Gives the player controller this widget's video view, current item and top margin; it is
     * installed as communicator in attachToPlayer and passed to bindItem.
     */
    inner class PlayerAdapter : VideoTabPlayer, CellMarker {
        override fun getExtraInfo(key: String?): Any? {
            // "hide_title" yields true only when the experiment value is 2 and null otherwise;
            // "show_fake_back" is always true; any other key yields null.
            return when (key) {
                "hide_title" -> if (ClientExpHelper.getVideoDetailFirstCellNewStyle() == 2) true else null
                "show_fake_back" -> true
                else -> null
            }
        }

        override fun getVideoView(): TNVideoView = this@VideoDetailStickyPlayerWidget.videoView
        override fun getItem(): Item? = this@VideoDetailStickyPlayerWidget.item
        override fun getRelativeTopMargin(): Int = topSpaceView.height
        override fun getRelativeBottomMargin(): Int = 0
    }

    inner class ScrollState {
        /**
         * 播放器区域当前在Y方向上的位移
         */
        var offset: Int = 0
        /**
         * Assigning any value, null included, makes the cover visible, which is why applyOffset
         * sets GONE only after clearing this.
         */
        var currentCell: VideoPlayCell? = null
            set(value) {
                field = value
                if (coverImage.visibility != View.VISIBLE) {
                    coverImage.visibility = View.VISIBLE
                }
            }
        var scale: Float = 1f
        var hidden = false

        /**
         * How far the panel can move up: root height minus the sticky bottom bar and the
         * status-bar spacer, e.g. 800 - 120 - 80 = 600, so offset ranges from -600 to 0.
         */
        val maxOffset get() = rootView.height - getDimenPixels(ImageIds.stickyBottomBarHeight) - spacer.height

        fun scrollBy(dy: Int, currentHolder: VideoItemView?) {

            // With a tracked cell the offset follows the cell's distance to the status bar: with
            // maxOffset 600 and scale 2, distance 150 gives -600 + 300 = -300, distance 0 gives
            // -600 (collapsed), and 300 or more clamps to 0.
            currentCell?.let { cell ->
                // sticky状态的player
                val distance = cell.relativeTopMargin - ScreenUtils.getStatusBarHeight(context) - PlayerDimens.marginSmall
                val newTop = -maxOffset + scale * distance
                applyOffset(newTop.toInt().coerceIn(-maxOffset, 0))
            } ?: run {

                // Without a tracked cell, dy > 0 moves the panel up by dy until -maxOffset (offset
                // -100, dy 30 gives -130); otherwise a visible panel moves back down toward 0,
                // while a hidden one follows the first VideoItemView's top or stays at -maxOffset.
                applyOffset(
                    if (dy > 0) {
                        if (offset > -maxOffset) {
                            (offset - dy).coerceAtLeast(-maxOffset)
                        } else {
                            -maxOffset
                        }
                    } else if (!hidden) {
                        if (offset < 0) (offset - dy).coerceAtMost(0) else 0
                    } else {
                        if (currentHolder != null) {
                            (currentHolder.relativeTopMargin - ScreenUtils.getStatusBarHeight(context)).coerceAtLeast(-maxOffset)
                        } else {
                            -maxOffset
                        }
                    }
                )
            }
        }

        fun applyOffset(newOffset: Int) {
            offset = newOffset

            // All three views get the same translation so they move as one block.
            videoView.translationY = newOffset.toFloat()
            contentView.translationY = newOffset.toFloat()
            coverImage.translationY = newOffset.toFloat()
            // Alpha is the collapsed fraction, e.g. offset -300 of 600 gives 0.5. The hidden flag
            // changes only here and only when maxOffset is positive; otherwise it keeps its last
            // value and alpha is 0.
            val alpha = if (maxOffset > 0) {
                hidden = newOffset <= -maxOffset
                (abs(newOffset).toFloat() / maxOffset).coerceIn(0f, 1f)
            } else {
                0f
            }
            setViewsAlpha(alpha)
            // Once any part of the resume bar shows, exposure is reported once per bindTimestamp
            // id and the click report is attached to the dismiss area.
            if (alpha > 0) {
                closeView.reportExposureOnce("em_resume_play", false) {
                    it.setUniqueId(bindTimestamp)
                }
                dismissArea.reportViewClick("em_resume_play")
            }
            // Reaching full collapse ends cell tracking, resetting scale to 1 and clearing the
            // cell before hiding the cover.
            if (hidden) {
                scale = 1f
                currentCell = null
                coverImage.visibility = View.GONE
            }
        }

        /**
         * Snaps the panel to the given holder's top minus the status bar height, clamped below at
         * -maxOffset; a null holder collapses it fully.
         */
        fun updateOffsetFor(holder: VideoItemView?) {
            val value = if (holder != null) {
                (holder.relativeTopMargin - ScreenUtils.getStatusBarHeight(context)).coerceAtLeast(-maxOffset)
            } else {
                -maxOffset
            }
            applyOffset(value)
        }
    }

    init {
        this.context = context

        // Inflates into the container and attaches it, then looks up every view from the sticky
        // container.
        val inflated = inflateView(VideoDrawableIds.stickyPlayerLayout, context, container, true)
        rootView = findChildView(VideoViewIds.stickyContainer, inflated)
        scaleLayout = findChildView(VideoViewIds.stickyScaleLayout, rootView)
        videoView = findChildView(VideoViewIds.stickyVideoView, rootView)
        topSpaceView = findChildView(VideoViewIds.stickyTopSpace, rootView)
        spacer = findChildView(VideoViewIds.stickyStatusBarSpace, rootView)
        coverImage = findChildView(VideoViewIds.stickyCover, rootView)

        closeView = findChildView(VideoViewIds.stickyClose, rootView)
        resumeText = findChildView(VideoViewIds.stickyResumeText, rootView)
        dismissArea = findChildView(VideoViewIds.stickyDismissArea, rootView)
        contentView = findChildView(VideoViewIds.stickyContent, rootView)
        closeIcon = findChildView(VideoViewIds.stickyCloseIcon, rootView)
        actionIcon = findChildView(VideoViewIds.stickyActionIcon, rootView)
        scrollState = ScrollState()
        itemBehavior = GifImageBehavior()

        scaleLayout.scale = 0.5627462f
        // The spacer takes the status bar height, which maxOffset then subtracts.
        ViewUtils.setHeightValueLp(spacer, ScreenUtils.getStatusBarHeight(context).toIntOrZero())
        topSpaceView.applyVideoTopSpace(context, topSpace = ResIdsPrimary.pageBackground)

        SkinHelper.setViewBackgroundRes(contentView, ResIdsPrimary.pageBackground)
        SkinHelper.setTextColorRes(resumeText, AttrRes2.textPrimary)
        SkinHelper.setTextColorRes(closeIcon, AttrRes2.textPrimary)
        SkinHelper.setTextColorRes(actionIcon, AttrRes2.textPrimary)
        // The close view and the dismiss area both restore the panel; the action icon forwards to
        // the listener from bindPlayer and does nothing before then.
        closeView.setOnClickListener { dismiss() }
        dismissArea.setOnClickListener { dismiss() }
        actionIcon.setOnClickListener { clickListener?.onClick(it) }
        actionIcon.setPaddingRes(ResourceIds.iconPadding)
    }

    /**
     * Hides this widget's own video view, starts listening to list scrolls and lets the controller
     * use playerInfo.
     */
    fun attachToPlayer(controller: DetailLayout?) {
        videoView?.let {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }
        recyclerView.addOnScrollListener(this)
        controller?.setKeyHandler(object : PlayerKeyHandler {    // 切换至sticky的时候接管播放器的按键事件
            // While sticky, the playing state comes from the bound adapter (false if none); while
            // not sticky it always reports playing.
            override fun isPlaying() = if (isSticky()) isTrue(playerAdapter?.isPlaying()) else true
        })
        controller?.setCommunicator(playerInfo)
        controller?.applyItemConfig(playerInfo)
    }

    fun refreshScrollState() {
        syncScrollState()
    }

    private val playerInfo = PlayerAdapter()

    /**
     * Undoes attachToPlayer and resets both report targets so their exposure and click reports can
     * fire again.
     */
    fun detachFromPlayer(controller: DetailLayout?) {
        controller?.setKeyHandler(null)
        recyclerView.removeOnScrollListener(this)

        closeView.resetViewReport()
        dismissArea.resetViewReport()
    }

    /**
     * Stores the item and runs dismiss, which already binds it once, then binds it again and loads
     * the cover.
     */
    override fun setStickyItem(item: Item) {
        this.item = item
        dismiss()
        playerAdapter?.bindItem(item, playerInfo)
        itemBehavior.bindGifImage(coverImage, item, "news_video_top", false)    // 封面图
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val playerAdapter = playerAdapter
        // Scroll tracking pauses while the bound player is playing or when none is bound.
        if (playerAdapter == null || playerAdapter.isPlaying()) {
            return
        }
        // On idle (0 is SCROLL_STATE_IDLE), scrollBy runs with dy 0: a hidden panel snaps to the
        // first holder's top, a visible one keeps its offset, and a tracked cell recomputes from
        // its position.
        if (newState == 0) {
            this.scrollState.scrollBy(
                0,
                recyclerView.getFirstChild()?.let { recyclerView.getChildViewHolder(it) as? VideoItemView }
            )
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val playerAdapter = playerAdapter
        if (playerAdapter == null || playerAdapter.isPlaying()) {
            return
        }
        this.scrollState.scrollBy(
            dy,
            recyclerView.getFirstChild()?.let { recyclerView.getChildViewHolder(it) as? VideoItemView }
        )
    }

    /**
     * 和 [dismiss] 的区别在于，这个代表有一个新的item进来，要重置状态了
     */
    fun rebindItem(item: Item) {
        // Unlike dismiss, this resets the offset to 0 at once with no animation and starts a new
        // report id.
        this.item = item
        val topMargin = 0
        scrollState.applyOffset(topMargin)
        itemBehavior.bindGifImage(coverImage, item, "news_video_top", false)
        // Square show type uses scale 1, any other type the same factor as init; requestLayout
        // applies the change.
        scaleLayout.scale = if (ItemStaticMethod.isVideoShowTypeSquare(item)) 1f else 0.5627462f
        scaleLayout.requestLayout()
        bindTimestamp = System.currentTimeMillis().toString()
    }

    /**
     * 根据即将吸顶的cell更新滚动状态
     *
     * @param cell 最顶部的可见cell可能是等待sticky的cell
     */
    override fun setStickyCell(cell: VideoPlayCell) {
        // Ignored when already sticky, when the cell is the first data position, or when its top
        // lies at or below the bottom of the root.
        if (isSticky()) {
            return
        }
        val top = cell.relativeTopMargin

        if (cell.getDataPosition() == 0) {
            return
        }
        if (top >= contentRootHeight()) {
            return
        }

        // diff is how far the cell must still travel to reach the status bar plus the small
        // margin; at 0 or less the cell is tracked with scale 1, so the next scrollBy collapses
        // the panel.
        val diff = top - ScreenUtils.getStatusBarHeight(this.context) - PlayerDimens.marginSmall
        if (diff <= 0) {
            // 顶部距离不超过状态栏高度
            scrollState.apply {
                scale = 1f
                currentCell = cell
            }
            return
        }
        scrollState.apply {
            // Scale is chosen so the panel reaches -maxOffset exactly as the cell's distance
            // reaches 0, e.g. maxOffset 600 and diff 300 give scale 2.
            scale = maxOffset.toFloat() / diff
            currentCell = cell
        }
    }

    private fun contentRootHeight() = rootView.height

    /**
     * Sticky means the panel has been fully collapsed by applyOffset.
     */
    override fun isSticky() = scrollState.hidden

    private fun setViewsAlpha(alpha: Float) {
        contentView.alpha = alpha
        resumeText.alpha = alpha
        actionIcon.alpha = alpha
        closeIcon.alpha = alpha
    }

    fun bindPlayer(adapter: StickyPlayable, click: View.OnClickListener) {
        playerAdapter = adapter
        clickListener = click
    }

    fun dismiss() {
        // Animates from the current offset to 0 over 250 ms, applying each frame through
        // applyOffset and showing the cover again on frames where the panel is still sticky.
        val animator = ValueAnimator.ofFloat(scrollState.offset.toFloat(), 0f)
        animator.apply {
            interpolator = AnimatorInterpolators.interpolator()
            duration = 250
            addUpdateListener {
                // 吸顶状态下开始收回时，显示封面图
                if (isSticky() && coverImage?.visibility != View.VISIBLE) {
                    coverImage?.visibility = View.VISIBLE
                }
                val value = it.animatedValue as Float
                scrollState.applyOffset(value.toInt())
            }
        }
        animator.start()
        // applyOffset(0) runs right after start, and later frames keep applying the animated
        // values.
        scrollState.applyOffset(0)
        // Rebinds the current item, which may be null, into the bound player.
        playerAdapter?.bindItem(item, playerInfo)
    }

    /**
     * 找到第一个relativeTopMargin大于吸顶区域高度的item的位置
     */
    private fun findTopItemPosition(): Int {
        // Returns -1 when sticky or when no VideoItemView lies below the root; otherwise it scans
        // children in layout order and returns the first whose top exceeds the root's height.
        if (isSticky()) {
            return -1
        }
        val recyclerView = this.recyclerView
        val top = rootView.height
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            findVideoItem(child)?.let {
                if (it.relativeTopMargin > top) {
                    return it.getDataPosition()
                }
            }
        }
        return -1
    }

    private var cachedPosition: Int? = null

    /**
     * A cached value of 0 or more is returned and cleared when asked; a null or negative cache
     * falls back to a fresh scan, which is not stored.
     */
    fun getCachedPosition(clear: Boolean): Int {
        return cachedPosition?.takeIf { it >= 0 }
            ?.also {
                if (clear) cachedPosition = null
            }
            ?: findTopItemPosition()
    }

    fun cachePosition() {
        // The stored value may be -1, which getCachedPosition treats as absent.
        cachedPosition = findTopItemPosition()
    }

    fun scheduleSyncScrollState() {
        // Drops the cache and resyncs the offset after a 100 ms delay.
        cachedPosition = null
        SchedulerDispatch.postDelayed({
            syncScrollState()
        }, 100)
    }

    private fun syncScrollState() {
        // Uses the first child's holder; an empty list or a non-VideoItemView first child
        // collapses the panel to -maxOffset.
        scrollState.updateOffsetFor(
            recyclerView
                .getFirstChild()
                ?.let {
                    recyclerView.getChildViewHolder(it) as? VideoItemView
                }
        )
    }
}
