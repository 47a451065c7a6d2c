/*
 * Shows a 724 tag-list cell whose image area can play inline video and, after playback, an end
 * cover with replay and more-video actions. Playback requests go first to a listener set through
 * setOnPlayVideoListener and otherwise to the list config of a ChannelListView handler. The end
 * cover comes from a ViewStub, inflated on first use and then cached in tlVideoCompleteView.
 * setItem and playVideo hide the cover, and onVideoComplete shows it. The show and hide paths
 * switch the video icon and corner label to the opposite visibility of the cover.
 */
package com.tencent.news.biz_724.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import androidx.core.view.children
import com.tencent.news.biz.tag724.cell.TagList724ImageView
import com.tencent.news.biz_724.Cell724Dimens
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.kkvideo.VideoAutoPlayPolicy
import com.tencent.news.kkvideo.player.ImmersiveHelper
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnchannel.api.isChannel724FamilyKey
import com.tencent.news.qndetail.scroll.ComponentContainer
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.res.FloatResIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.ui.listitem.ChannelListView
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.VideoPlayCallback
import com.tencent.news.ui.listitem.VideoPlayable
import com.tencent.news.ui.listitem.type.BigVideoListItem
import com.tencent.news.ui.listitem.view.cornerlabel.ModuleCornerLabel
import com.tencent.news.ui.view.ViewPagerEx
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.api.VideoEndCover

open class TagList724VideoView : TagList724ImageView, VideoTabPlayer, VideoPlayable {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        tnVideoView.aspectRatio = 1.777f
    }

    private val rightBottomCorner by lazy { findViewById<ModuleCornerLabel>(ResIds.rightBottomCorner)}
    private val tnVideoView by lazy { findViewById<TNVideoView>(ResIds.tnVideoView) }
    private val mainContent by lazy { findViewById<View>(ResIds.mainContent) }
    private val bigArea by lazy { findViewById<View>(ResIds.bigArea) }
    private val videoIconView by lazy { findViewById<View>(ResIds.videoIcon) }

    private var onWannaPlayVideoListener: VideoPlayCallback? = null


    override fun getLayoutId() = Cell724Ids.tagList724VideoLayout

    /**
     * Binding a new item always hides any end cover left from earlier playback, so a reused cell
     * does not show a stale cover.
     */
    override fun setItem(item: Item?, channelId: String?, position: Int) {
        super.setItem(item, channelId, position)
        item?.setIsNewsListItemBigVideo(true)
        hideTLVideoCompleteView()
        rightBottomCorner(item)
    }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)
        val code = event?.code
        when (code) {
            17 -> {
                // The corner label is redrawn only when the apply call reports that it changed the
                // item; otherwise the event leaves the view as it is.
                if (ListItemUtils.applyPlayCountEvent(itemData, event)) {
                    rightBottomCorner(itemData)
                }
            }
            40 -> {
                if (ListItemUtils.applyLiveOnlineEvent(itemData, event)) {
                    rightBottomCorner(itemData)
                }
            }
        }
    }


    fun rightBottomCorner(item: Item?) {
        if (rightBottomCorner == null) return
        rightBottomCorner.setData(item)
    }

    /**
     * Sums offsets up to the root list: for example, a cell top of 300, mainContent.top 20 and
     * bigArea.top 40, with a translation term of 0, give 360.
     */
    override fun getRelativeTopMargin(): Int {
        return top + mainContent.top + bigArea.top + getRootListViewTranslationY()
    }

    /**
     * Returns 0 when there is no single image view to measure against.
     */
    override fun getRelativeBottomMargin(): Int {
        return getSingleImage()?.let {
            top + it.bottom
        } ?: 0
    }

    /**
     * 外层 ComponentContainer 中根列表 ViewPagerEx 的 translationY 减去顶部偏移
     */
    private fun getRootListViewTranslationY(): Int {
        // For example, a translationY of -100.6 truncates to -100, and a top inset of 60 makes the
        // result -160. The result is 0 when no ComponentContainer ancestor exists or no child has
        // the root list id and is a ViewPagerEx.
        var topMargin = 0
        val componentContainer = ViewUtils.findAncestorByClass(this, ComponentContainer::class.java)
        componentContainer ?: return 0
        val rootListView = componentContainer.children.find { it.id == ResIds.rootListView && it is ViewPagerEx }
        rootListView ?: return 0
        topMargin += rootListView.translationY.toInt() - ImmersiveHelper.getTopInset(context)
        return topMargin
    }


    override fun getExtraInfo(key: String?): Any? {
        // Only this key is answered; every other key, including null, yields null.
        if ("enable_force_play_first_item" == key) {
            return isChannel724FamilyKey(channelKey)
        }
        return null
    }

    override fun onVideoComplete(finished: Boolean) {
        // The end cover is shown only when the item handler reports more data; otherwise nothing
        // changes after playback ends.
        if (itemOperatorHandler?.hasMoreData() == true) {
            showTLVideoCompleteView()
        }
    }

    private fun showTLVideoCompleteView() {
        // A ViewStub can be inflated only once, so the inflated cover is cached and later calls
        // reuse it.
        if (tlVideoCompleteView == null) {
            val stub = findViewById<ViewStub>(ResIds.videoCompleteStub)
            val view = stub.inflate()
            val finishLayout = view.findViewById<View>(ResIds.videoCompleteView) as VideoEndCover?
            tlVideoCompleteView = finishLayout
            // 按屏幕可用宽度与宽高比计算结束页高度
            finishLayout?.let {
                // For example, a usable width of 1080 minus two margins of 30 gives 1020; with a
                // proportion of 1.7 the height becomes 600.
                val width = ScreenUtils.getUsableWidth() - 2 * getDimenPixels(Cell724Dimens.horizontalMargin)
                val height: Int = ((width) / AppUtil.getFloatResource(context, FloatResIds.videoProportion)).toInt()
                ViewUtils.setHeightIfChanged(it.getView(), height)
                initVideoCompleteListeners(it)
            }
        }
        // The cover is rebound to the current item on every show, because the cached view may
        // still hold data from an earlier item.
        tlVideoCompleteView?.let {
            it.setData(itemData, channelKey)
            val v = it.getView()
            // Visibility is written only when it differs, which skips redundant updates.
            if (v?.visibility != View.VISIBLE) {
                v?.visibility = View.VISIBLE
            }
            if (videoIconView?.visibility != View.GONE) {
                videoIconView?.visibility = View.GONE
            }
            if (rightBottomCorner?.visibility != View.GONE) {
                rightBottomCorner?.visibility = View.GONE
            }
        }


    }

    private fun initVideoCompleteListeners(endCover: VideoEndCover) {
        // Replay uses the same dispatch order as playVideo but always passes false for auto-play.
        // The cover is hidden even when no callback was found.
        endCover.initReplayClickListener {
            this.onWannaPlayVideoListener?.let {
                it.onWannaPlayVideo(this,itemData,position,true,false)
            } ?: let {
                (itemOperatorHandler as? ChannelListView)?.listConfig?.let {
                    it.onWannaPlayVideo(this,itemData,position,true,false)
                }
            }
           hideTLVideoCompleteView()
        }
        endCover.initMoreVideoBarClickListener {
            // Opens the channel of the current item through the router.
            RouterFacade.requestForItemChannel(this.context, this.itemData, this.channelKey).navigate()
        }
    }

    /**
     * Reverses showTLVideoCompleteView: the cover is set to gone, and the video icon and corner
     * label are made visible again.
     */
    private fun hideTLVideoCompleteView() {
        tlVideoCompleteView?.let {
            val v = it.getView()
            if (v != null && v.visibility != View.GONE) {
                v.visibility = View.GONE
            }
        }
        if (videoIconView != null && videoIconView.visibility != View.VISIBLE) {
            videoIconView.visibility = View.VISIBLE
        }
        if (rightBottomCorner != null && rightBottomCorner.visibility != View.VISIBLE) {
            rightBottomCorner.visibility = View.VISIBLE
        }
    }

    private var tlVideoCompleteView: VideoEndCover? = null

    /**
     * Returns false without dispatching when the auto-play setting or the remote switch for this
     * channel disallows it. Otherwise it returns true only if a callback received the request. The
     * end cover is hidden in both of those cases.
     */
    override fun playVideo(isAutoPlay: Boolean): Boolean {
        if (!VideoAutoPlayPolicy.isAutoPlayAllowedBySetting()) {
            return false
        }
        if (!VideoAutoPlayPolicy.isChannelAutoPlayAllowed(channelKey)) {
            BigVideoListItem.logDebug("channel:$channelKey, remote channel auto play off")
            return false
        }
        var result: Boolean = false

        this.onWannaPlayVideoListener?.let {
            it.onWannaPlayVideo(this,itemData,position,true,isAutoPlay)
            result = true
        } ?: let {
            (itemOperatorHandler as? ChannelListView)?.listConfig?.let {
                it.onWannaPlayVideo(this,itemData,position,true,isAutoPlay)
                result = true
            }
        }
        hideTLVideoCompleteView()
        return result

    }

    override fun getVideoView() = tnVideoView

    override fun getItem() = itemData


    /**
     * Passing null restores the fallback to the list config of the ChannelListView.
     */
    fun setOnPlayVideoListener(onWannaPlayVideoListener: VideoPlayCallback?) {
        this.onWannaPlayVideoListener = onWannaPlayVideoListener
    }

}
