/*
 * Controls a clickable picture-in-picture entry over the player. The host calls applyFullScreen or
 * applyInnerScreen, and each call recomputes visibility from the current config, experiment switch
 * and player state, all read through the provider lambdas. Clicks go to the config's share click
 * handler between collector hooks. Exposure reports carry the current item's parameters.
 */
package com.tencent.news.qnplayer.ui.widget

import android.view.View
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.qnplayer.ui.isPausedState
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.view.viewconfig.VideoViewConfig
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class VideoPipTitleEntry(
    val view: View,
    val viewConfigProvider: () -> VideoViewConfig?,
    val videoParamsProvider: () -> VideoParams?,
    val stateProvider: () -> Int,
    val isLive: Boolean,
) : FloatWidget {

    init {
        view.setOnClickListener { handleClick(it) }
        view.reportExposure("em_video_small") {
            // The lambda reads the provider each time it runs and yields null when there is no
            // item.
            it.setDynamicParams { videoParamsProvider()?.item?.let { item -> ItemReportParams.getItemReportMap(item) } }
        }
    }

    override fun getWidgetId(): String = "VideoPipTitleEntry"

    override fun getWidgetView(): View = view

    override fun applyFullScreen(fullScreen: Boolean) {
        updateVisibility(fullScreen)
    }

    override fun applyInnerScreen(innerScreen: Boolean) {
        updateVisibility(innerScreen)
    }

    private fun updateVisibility(isShow: Boolean) {
        val viewConfig = viewConfigProvider()
        // Live and regular video use separate experiment switches.
        val enable = if (isLive) ClientExpHelper.isLivePipModeEnabled() else ClientExpHelper.isVideoPipModeEnabled()
        //需要暂停时才能显示
        val v = isShow && enable && viewConfig?.shareEnabled == true && viewConfig.replayVisible == false && isPausedState(stateProvider())
        // The view is shown only when the mode flag, the switch and sharing are all on, replay is
        // exactly false, and the player is paused. Otherwise it is GONE, for example when paused
        // with replay visible.
        ViewUtils.setVisibleOrGone(view, v)
    }

    private fun handleClick(view: View) {
        // Both collector hooks fire even when the config or its share handler is null.
        EventCollector.getInstance().onViewClickedBefore(view)
        viewConfigProvider()?.onShareClick?.onClick(view)
        EventCollector.getInstance().onViewClicked(view)
    }

}
