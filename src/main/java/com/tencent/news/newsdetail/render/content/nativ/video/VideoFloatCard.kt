/*
 * Shows a video inside a native float card of a news detail page and decides when to play it.
 * setData builds a VideoInfoProvider from the card location; if that provider has no video value,
 * the view is hidden. Otherwise the card binds a player, data and itself as the JS interface to
 * the VideoFloatCardView, and it may auto-play. tryAutoPlay runs from setData when the content is
 * not collapsible, when scrolling goes idle, and on every AdItemEvent from the RxBus subscription
 * made in init. That event path also stores the collapse state that tryAutoPlay reads, and
 * onDestroy ends the subscription. The lifecycle methods cast getNativeFloatCard() to
 * VideoFloatCardView, so createCardView overrides must return that type.
 */
package com.tencent.news.newsdetail.render.content.nativ.video

import android.content.Context
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.event.BooleanEvent
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.newsdetail.render.content.nativ.NativeFloatCardBase
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.rx.RxBus
import com.tencent.news.tad.business.data.event.AdItemEvent
import com.tencent.news.tad.business.utils.AdVideoStateChecker
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.renews.network.netstatus.NetStatusHelper
import rx.Subscription

/**
 * 视频浮层
 *
 */
open class VideoFloatCard(context: Context, renderRequest: RenderRequest) : NativeFloatCardBase<View>(context, renderRequest) {
    var videoInfoProvider: VideoInfoProvider? = null
    var detailData: DetailModel? = null
    /**
     * Set only by AdItemEvent and null until the first one arrives; it is separate from
     * isCollapsible(), which setData uses and which reads detailData instead.
     */
    var collapsible: Boolean? = null
    /**
     * Collapse position in pixels from the last AdItemEvent; -1 means none, and only values above
     * 0 cap the auto-play height.
     */
    var collapseLevel = -1
    var eventSubscription: Subscription? = null

    override fun onShow() {
        super.onShow()
        // Reports index 0 when the card has no location.
        val subItemIndex = location?.index ?: 0
        val videoInfoProvider = videoInfoProvider
        NewsDetailVideoReporter.reportVideoShow(subItemIndex, videoInfoProvider, detailData?.item, detailData?.newsChannel)
        (getNativeFloatCard() as VideoFloatCardView).onShow()
    }

    override fun onHide() {
        super.onHide()
        location?.id?.let {
            if (it.isNotEmpty()) {
                // A one-element list joined with "," is just the id, so the script callback
                // receives this card's id when it hides.
                scriptCallback?.onAction(listOf(it).joinToString(","))
            }
        }
        (getNativeFloatCard() as VideoFloatCardView).onHide()
    }

    override fun onDestroy() {
        super.onDestroy()
        (getNativeFloatCard() as VideoFloatCardView).onDestroy()
        // Stops handleAdEvent from calling tryAutoPlay on a destroyed card.
        eventSubscription?.unsubscribe()
    }

    override fun createView(context: Context): View {
        return createCardView(context)
    }

    override fun dispatchScrollStateChanged(state: Int) {
        // Auto-play is only tried once a scroll settles, not while dragging or flinging.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            tryAutoPlay()
        }
    }

    override fun disableRecycle(): Boolean {
        // Keeps the view out of recycling while it holds a player.
        return (getNativeFloatCard() as VideoFloatCardView).videoCardPlayer != null
    }

    override fun setData(
        detailModel: DetailModel,
        location: NativeFloatCardLocation?,
        vararg params: Any
    ) {
        super.setData(detailModel, location, *params)
        // Without a location nothing here is bound, and the earlier provider and detailData stay
        // in place.
        if (location == null) return
        val newProvider = VideoInfoProvider(location.id, location.index, detailModel.simpleNews, subNodeMgrProvider.environment)
        // A location with no video hides the view and returns before the fields are replaced, so
        // the card keeps any earlier provider.
        if (newProvider.getVideoValue() == null) {
            getNativeFloatCard()?.apply {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
            return
        }
        detailData = detailModel
        videoInfoProvider = newProvider
        val floatCard = getNativeFloatCard() as VideoFloatCardView
        floatCard.bindVideoPlayer(detailHandler?.createVideoPlayer())
        floatCard.setData(newProvider, detailModel, location.textMode)
        floatCard.setJsInterface(this)
        val info = newProvider.buildVideoInfo()

        floatCard.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            playVideo()
            EventCollector.getInstance().onViewClicked(it)
        }
        // If the floating player already shows this vid, it is moved to the new location.
        if (detailHandler?.isFloatVideoVisible(info.vid) == true) {
            detailHandler?.updateVideoPlayerLocation(location)
        }
        // For collapsible content, setData does not start playback; the AdItemEvent path or a
        // scroll stop can still do so.
        val collapsible = isCollapsible()
        if (!collapsible) {
            tryAutoPlay()
        }
    }

    fun isCollapsible(): Boolean {
        return detailData?.canWebCollapse().isTrue()
    }

    @VisibleForTesting
    open fun isNetworkAvailable(): Boolean {
        return NetStatusHelper.isConnected()
    }

    open fun createCardView(context: Context): VideoFloatCardView {
        return VideoFloatCardView(context)
    }

    fun isVideoPlaying(id: String): Boolean {
        return detailHandler?.isFloatVideoPlaying(id) == true
    }

    open fun playVideo(isFromAutoPlay: Boolean = false) {
        val provider = videoInfoProvider ?: return
        val videoInfo = provider.buildVideoInfo()
        val adChecker = Services.get(AdVideoStateChecker::class.java)
        // While an ad video plays, auto-play gives up. A click publishes BooleanEvent(true) on the
        // bus and then carries on.
        if (adChecker?.isVideoPlaying() == true) {
            if (isFromAutoPlay) {
                return // 重要 当自动播放时播放广告视频 不做任何处理
            }
            RxBus.getDefault().publish(BooleanEvent(true))
        }
        // The guards run in order: already playing, empty vid, no network (with a toast), and a
        // live source whose view is not living. Any one of them ends the call without playing.
        if (isVideoPlaying(videoInfo.vid)) return //重要 视频正在播放 不做任何处理
        if (videoInfo.vid.isNullOrEmpty()) {
            return
        }
        if (!isNetworkAvailable()) {
            ToastHelper2.getInstance().showTip(context.getString(ResourceIdTable.network_unavailable_tip))
            return
        }
        if (provider.isLiveSource() && !(getNativeFloatCard() as VideoFloatCardView).isLiving()) {
            return
        }
        videoInfo.isFromAutoPlay = isFromAutoPlay
        // Channel id and title fall back to empty strings when the item or its fields are missing.
        if (provider.isPlayModeEnabled()) {
            detailHandler?.playVideo(videoInfo, provider.isLiveSource(), detailData?.item?.fadCid ?: "", detailData?.item?.title
                    ?: "", location, getNativeFloatCard())
        } else {
            detailHandler?.playUnauthorizedVideo(videoInfo, provider.isLiveSource(), location, getNativeFloatCard())
        }
        location?.let {
            detailHandler?.updateVideoPlayerLocation(it)
        }
    }

    fun tryAutoPlay(): Boolean {
        // The limit starts at the screen height in dp. When the whole article is collapsed and
        // collapseLevel is positive, the limit becomes the collapse position plus one; for
        // example, a collapse position of 300 dp yields 301.
        var maxHeight = AdaptStrategy.DensityUtils.pxToSystemDp(ScreenUtils2.getScreenHeight())
        if (collapsible.isTrue()) {
            if (detailData?.simpleNews?.collapseType == SimpleNewsDetail.CollapseType.ALL && collapseLevel > 0) {
                maxHeight = AdaptStrategy.DensityUtils.pxToSystemDp(collapseLevel) + 1
            }
        }
        val autoPlay = detailHandler?.canAutoPlay(location, maxHeight)
        if (autoPlay == true) {
            playVideo(true)
        }
        return autoPlay == true
    }

    companion object {
        /**
         * Every card that is still subscribed receives every AdItemEvent. isNeedRefresh and
         * position become the collapse inputs, and auto-play is retried with them.
         */
        private fun handleAdEvent(card: VideoFloatCard, event: AdItemEvent) {
            card.collapsible = event.isNeedRefresh
            card.collapseLevel = event.position
            card.tryAutoPlay()
        }
    }

    init {
        // The subscription starts at construction, so AdItemEvents can reach the card before
        // setData has bound any data.
        eventSubscription = RxBus.getDefault()
            .toObservable(AdItemEvent::class.java)
            .subscribe { handleAdEvent(this@VideoFloatCard, it) }
    }
}
