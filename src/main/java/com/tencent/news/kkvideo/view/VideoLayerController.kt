/*
 * Coordinates the overlay layers drawn over a video container: the general layer, the floating app
 * layer, the TV/IP layer, the live-entrance pendant and the focus guide. All are found through
 * stub or view ids in the passed group during construction, so that group must already hold those
 * ids. Item binding fans out to every layer through bindItem. Lifecycle, progress and reset calls
 * are forwarded to the layers that need them. currentItem remembers the item set by setCurrentItem
 * so that refreshItem can rebind that instance when the same id is refreshed again.
 */
package com.tencent.news.kkvideo.view

import android.view.ViewGroup
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isNotTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.api.PlayerProgress
import com.tencent.news.ui.liveentrance.LiveEntrancePicker.pickLiveInfo
import com.tencent.news.ui.listitem.view.videoextra.IpEntryHelper
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.view.viewconfig.VideoViewConfig

class VideoLayerController(group: ViewGroup, viewConfigProvider: () -> VideoViewConfig?) {

    private lateinit var layerViewHolder: LayerViewHolder
    private lateinit var feedsLayer: LiveEntrancePendantHolder
    private lateinit var focusGuideLayer: VideoDetailFocusGuideLayer;
    private lateinit var tvLayer: VideoTvLayerController
    private lateinit var appLayerViewHolder: AppLayerViewHolder

    private var currentItem: Item? = null
    private var player: PlayerProgress? = null

    /**
     * Each holder gets its stub or view by id from the group, and the focus guide reads the view
     * config lazily through the provider.
     */
    init {
        layerViewHolder = LayerViewHolder(group.findViewById(VideoResourceIds.viewStubId))
        appLayerViewHolder = AppLayerViewHolder(group.findViewById(VideoResourceIds.floatLayerViewStubId))
        tvLayer = VideoTvLayerController(group, group.findViewById(VideoResourceIds.viewStubIpView))
        feedsLayer = LiveEntrancePendantHolder(group, group.findViewById(VideoResourceIds.entranceTipStubId))
        focusGuideLayer = VideoDetailFocusGuideLayer(group, viewConfigProvider)
    }

    fun updateBottomMargin(needBigMargin: Boolean) {
        tvLayer.updateBottomMargin(needBigMargin)
    }

    /**
     * Binds the live entrance unless the same item is already shown.
     */
    private fun bindLiveEntrance(item: Item, channel: String) {
        // The pick runs on every call, but the pendant is bound only when the item id differs from
        // the one it already holds.
        val liveInfo = pickLiveInfo(item.relateLiveEntranceInfos)
        if (item.id != feedsLayer.item?.id) {
            this.feedsLayer.bind(liveInfo, channel, item)
        }
    }

    fun hideTvLayer() {
        tvLayer.hideLayer()
    }

    /**
     * The live entrance is bound before tvLayer.showItem because the pendant's visibility is
     * passed as hideTv, so a visible pendant keeps the TV layer hidden for this item.
     */
    private fun bindItem(item: Item, channel: String) {
        layerViewHolder.bindItem(item, channel, ItemClassifier.hasVideoAppLayerScheme(item))
        appLayerViewHolder.bindData(item, channel, IpEntryHelper.isIpOrDurationEligible(item))
        bindLiveEntrance(item, channel)
        tvLayer.showItem(item, channel, this.feedsLayer.isPendantVisible)
        focusGuideLayer.bind(item, channel)
    }

    /**
     * Pausing is reported to the focus guide as the comment panel becoming visible, and resuming
     * as a dismiss.
     */
    fun onPause() {
        focusGuideLayer.onCommentPanelVisible()
    }

    fun onResume() {
        focusGuideLayer.onDismiss()
    }

    /**
     * Destroy releases the focus guide and enables the pendant holder, while stop disables it.
     */
    fun onDestroy() {
        focusGuideLayer.release()
        feedsLayer.enable()
    }

    fun onStop() {
        focusGuideLayer.onStop()
        feedsLayer.disable()
    }

    fun onFocusDismiss() {
        focusGuideLayer.onCommentPanelHide()
    }

    fun onFocusShow() {
        focusGuideLayer.onCommentPanelOpen()
    }

    fun updateTvLayer(data: Item?, mode: Int) {
        tvLayer.bindTvItem(data, mode)
    }

    /**
     * appProgress goes only to the app layer, and the position and duration in milliseconds go to
     * the TV layer and the focus guide.
     */
    fun onProgressUpdate(
        appProgress: Float,
        currentPosition: Long,
        totalDuration: Long
    ) {
        appLayerViewHolder.onPlayProgress(appProgress)
        tvLayer.onPlayProgress(currentPosition, totalDuration)
        focusGuideLayer.onProgress(currentPosition, totalDuration)
    }

    /**
     * With onCount true, only the live entrance is rebound and play start and app-layer visibility
     * are left alone.
     */
    fun refreshItem(item: Item?, channel: String, onCount: Boolean) {
        if (item == null) return
        if (onCount) {
            bindLiveEntrance(item, channel)
        } else {
            // Reuse the current item when it has the same id
            if (currentItem?.id?.let { it == item.id }.isNotTrue()) {
                bindItem(item, channel)
            } else {
                // The stored instance is bound rather than the argument, so any state kept on the
                // earlier item object is reused.
                bindItem(currentItem!!, channel)
            }
            // The general layer is started and app-layer visibility is refreshed after binding, on
            // both branches.
            layerViewHolder.startPlay()
            appLayerViewHolder.updateVisibility()
        }
    }

    /**
     * Resets each layer, which clears the TV layer's item and enlarged state, and refreshes the
     * pendant.
     */
    fun resetLayers() {
        appLayerViewHolder.resetFloatLayer()
        layerViewHolder.reset()
        tvLayer.reset()
        focusGuideLayer.resetState()
        feedsLayer.refresh()
    }

    fun setPlayer(playerProgress: PlayerProgress?) {
        tvLayer.setPlayer(playerProgress)
        this.player = playerProgress
    }

    /**
     * A null item is ignored and the previous currentItem is kept.
     */
    fun setCurrentItem(item: Item?, channel: String) {
        if (item == null) return
        currentItem = item
        bindItem(item, channel)
    }

}
