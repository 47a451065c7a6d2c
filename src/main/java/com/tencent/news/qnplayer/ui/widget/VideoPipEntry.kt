/*
 * Wraps a given view as the small-window FloatWidget. Clicks are bracketed by event-collector
 * hooks around the view config's share-click handler and are also recorded in a display counter.
 * Exposure reports carry the current item's report map. Both screen-mode hooks run the same
 * visibility check, and an entry that turns visible posts a UI event carrying its view.
 */
package com.tencent.news.qnplayer.ui.widget

import android.view.View
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.qnplayer.ui.VideoUiContext
import com.tencent.news.qnplayer.ui.isPlayingState
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.ui.event.VideoUiEvent
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 视频小窗入口
 */
class VideoPipEntry(
    var view: View,
    val playerController: VideoUiContext,
) : FloatWidget {

    companion object {
        private fun onSmallWindowClick(entry: VideoPipEntry, viewIn: View) {
            EventCollector.getInstance().onViewClickedBefore(viewIn)
            entry.playerController.getViewConfig()?.onShareClick?.onClick(viewIn)
            SpUtils.displayCounterStore.record("live_small_window_clicked")
            EventCollector.getInstance().onViewClicked(viewIn)
        }
    }

    init {
        view.setOnClickListener {
            onSmallWindowClick(this, it)
        }
        view.reportExposure("em_video_small") { params ->
            params.setDynamicParams {
                // Reads the item from the controller each time this lambda runs, and yields null
                // when params or item is missing.
                playerController.getParams()?.item?.let { item -> ItemReportParams.getItemReportMap(item) }
            }
        }
    }


    override fun getWidgetId(): String {
        return "VideoPipEntry"
    }

    override fun getWidgetView(): View {
        return view
    }

    override fun applyFullScreen(isFullScreenMode: Boolean) {
        refreshWidgetVisibility(isFullScreenMode)
    }


    override fun applyInnerScreen(isFullScreenMode: Boolean) {
        refreshWidgetVisibility(isFullScreenMode)
    }


    private fun refreshWidgetVisibility(full: Boolean) {
        val viewConfig = playerController.getViewConfig()
        // The flag choice follows the controller's own fullscreen state, not the full argument.
        val enableMode = if (playerController.isFullscreen()) {
            ClientExpHelper.isLivePipModeEnabled()
        } else {
            ClientExpHelper.isVideoPipModeEnabled()
        }
        // Shows the entry only if the passed mode is full, the flag is on, sharing is enabled,
        // replay is hidden and the controller height counts as playing. A null view config hides
        // the entry.
        val visible = full && enableMode && viewConfig?.shareEnabled == true && !viewConfig.replayVisible && isPlayingState(playerController.getHeight())

        ViewUtils.setVisibleOrGone(view, visible)

        if (visible) {
            playerController.postEvent(VideoUiEvent.obtain(1001).setData(view))
        }
    }
}
