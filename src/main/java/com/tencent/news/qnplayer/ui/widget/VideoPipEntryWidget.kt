/*
 * Binds a ShareItemView2 as the small-window entry and decides whether it may be offered. bindView
 * routes clicks to the view config's share-click handler between event-collector hooks, registers
 * exposure reporting with the current item's report map, and sets the item's texts.
 * canShowSmallWindow uses the same flag choice as VideoPipEntry but ignores the playing state. It
 * returns false when there is no view config.
 */
package com.tencent.news.qnplayer.ui.widget

import android.view.View
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.extension.getStringById
import com.tencent.news.qnplayer.ui.VideoUiContext
import com.tencent.news.qnplayer.ui.widget.share.ShareItemView2
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 小窗入口
 */
class VideoPipEntryWidget(private val playerController: VideoUiContext) {

    companion object {
        private fun onSmallWindowClick(widget: VideoPipEntryWidget, viewIn: View) {
            EventCollector.getInstance().onViewClickedBefore(viewIn)
            widget.playerController.getViewConfig()?.onShareClick?.onClick(viewIn)
            EventCollector.getInstance().onViewClicked(viewIn)
        }
    }

    fun bindView(item: ShareItemView2) {
        item.setClickListener { onSmallWindowClick(this, it) }
        item.getView().reportExposure("em_video_small") { params ->
            params.setDynamicParams {
                playerController.getParams()?.item?.let { item -> ItemReportParams.getItemReportMap(item) }
            }
        }
        item.setTexts(getStringById(ResourceIdTable.smallWindowIconText), "小窗")
    }

    fun canShowSmallWindow(): Boolean {
        val viewConfig = playerController.getViewConfig() ?: return false
        // Fullscreen selects the live flag, and otherwise the video flag applies.
        val enableMode = if (playerController.isFullscreen()) {
            ClientExpHelper.isLivePipModeEnabled()
        } else {
            ClientExpHelper.isVideoPipModeEnabled()
        }
        return enableMode && viewConfig.shareEnabled && !viewConfig.replayVisible
    }
}
