/*
 * Plays videos from native float cards inside a news detail web page, building on the visit-mode
 * media handler and forwarding sub-page lifecycle events. One DetailFloatVideoController holds all
 * playback state: the player holders made by createVideoPlayer wrap it, and the show, hide,
 * destroy and back events go straight to it. playVideo finds the card's DetailPlayerView, turns
 * the VideoInfo into an Item whose parent is the detail page's item, and hands the view and item
 * to the controller before starting playback.
 */
package com.tencent.news.subpage.player

import android.view.View
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoInfo
import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatPlayer
import com.tencent.news.newsdetail.render.content.nativ.video.VideoFloatCardView
import com.tencent.news.subpage.ItemHost
import com.tencent.news.subpage.SubPageLifecycle
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.news.ui.visitmode.VisitModeMediaHandler
import com.tencent.news.ui.visitmode.webview.NewsDetailWebHost
import com.tencent.news.video.VideoResourceIds

open class FloatVideoBehavior(
    private var webView2: NewsDetailWebHost,
    private var subPageHost: ItemHost,
    data: WebDetailData,
    detailParams: WebDetailParams
) : VisitModeMediaHandler(webView2, data, detailParams), SubPageLifecycle {

    private var detailParams: WebDetailParams
    /**
     * Built once from the host activity and the detail source, so every holder and every lifecycle
     * call share this one controller.
     */
    private var floatController: DetailFloatVideoController = DetailFloatVideoController(webView2.getNewsDetailActivity(), detailParams.getSource())

    init {
        this.detailParams = detailParams
    }

    override fun createVideoPlayer(): NativeFloatPlayer {
        // The view starts GONE and carries its play behavior under a resource tag, so code holding
        // only the view can fetch that behavior.
        val playerView = DetailPlayerView(webView2.getNewsDetailActivity())
        playerView.videoPlayBehavior = VideoPlayerAdapter(playerView)
        playerView.setTag(VideoResourceIds.play_behavior_tag, playerView.videoPlayBehavior)
        playerView.setVisibility(View.GONE)
        return DetailPlayerHolder(playerView, floatController)
    }

    override fun isFloatVideoPlaying(groupType: String): Boolean {
        return floatController.isPlayingFor(groupType)
    }

    /**
     * Back is consumed only while the controller reports an active player.
     */
    override fun onBack(): Boolean {
        return floatController.isPlayerActive()
    }

    override fun onDestroy() {
        floatController.onDestroy()
    }

    override fun onHide() {
        floatController.onHide()
    }

    override fun onShow() {
        floatController.onShow()
    }

    override fun playVideo(info: VideoInfo, autoPlay: Boolean, type: String, contextId: String?, location: NativeFloatCardLocation?, floatCardView: View) {
        super.playVideo(info, autoPlay, type, contextId, location, floatCardView)
        // Returns right after the base handling when the card holds no DetailPlayerView, so the
        // controller keeps its previous view and item.
        val playerView = findPlayerView(floatCardView) ?: return
        val item = ItemClassifier.videoInfoToItem(info, detailParams.getItem())
        ListContextInfoBinder.setParentInfo(detailParams.getItem(), item)
        attachPageId(item, detailParams.getItem())
        floatController.attachPlayerView(playerView)
        // A card with no location plays as order index 0.
        val orderIndex = location?.index ?: 0
        floatController.updateItem(item, detailParams.getSource(), orderIndex)
        floatController.startPlayback()
    }

    open fun attachPageId(item: Item?, parent: Item?) {
        if (item != null) {
            item.putExtraInfo("data_page_item_id", subPageHost.getChannelId())
        }
    }

    /**
     * Yields a view only when the card is a VideoFloatCardView whose player exists and whose view
     * is a DetailPlayerView.
     */
    private fun findPlayerView(floatCardView: View?): DetailPlayerView? {
        val cardView = floatCardView as? VideoFloatCardView
        val cardPayer = cardView?.videoCardPlayer
        val view = if (cardView != null && cardPayer != null) cardPayer.getView() else null
        return view as? DetailPlayerView
    }

    /**
     * Float cards never auto-play here, whatever the location or type.
     */
    override fun canAutoPlay(location: NativeFloatCardLocation?, type: Int): Boolean {
        return false
    }


}
