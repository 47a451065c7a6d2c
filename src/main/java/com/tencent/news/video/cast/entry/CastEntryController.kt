/*
 * Shows, hides and handles clicks on a cast entry view based on player callbacks. bindView
 * attaches the view to a visibility proxy, reports its exposure and sets the click listener.
 * onVideoParamsUpdate stores the new item and drops the previous video info, then either hides the
 * entry or refreshes it, depending on the host. onNetVideoInfo stores the info and refreshes. A
 * click resolves a limit strategy from the stored info and item: DISABLE shows a tip, and any
 * other value asks the host to start casting.
 */
package com.tencent.news.video.cast.entry

import android.view.View
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.qnplayer.tvk.TvkPlayerListener
import com.tencent.news.video.cast.CastUtils
import com.tencent.news.video.cast.model.CastLimitStrategy
import com.tencent.news.video.cast.model.isScreeningMatch
import com.tencent.news.video.cast.model.resolveLimitStrategy
import com.tencent.news.video.interceptor.InterceptorListener
import com.tencent.news.video.view.controllerview.ViewVisibilityProxy
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

/**
 * 投屏入口控制类。
 *
 * 作为控制器，负责管理投屏入口的状态。接收播放回调以更新投屏入口的可见性。注册入口 View 回调，处理投屏点击逻辑和曝光上报。
 */
class CastEntryController(private val castHost: CastHost) : TvkPlayerListener, InterceptorListener, CastViewCallback {

    private val controllerView = ViewVisibilityProxy()
    private var item: Item? = null
    private var castView: View? = null
    private var netVideoInfo: TVKNetVideoInfo? = null

    /** 绑定投屏入口控制组件 */
    override fun bindView(view: View?) {
        if (view == null) return

        castView = view
        controllerView.attachView(view)
        // Exposure is reported once per bind, under the element id "em_cast_screen".
        view.reportExposure("em_cast_screen")
        // The listener keeps this view so startCast can take its context.
        view.setOnClickListener(handleCastClick(view))
    }

    override fun onNetVideoInfo(info: TVKNetVideoInfo) {
        netVideoInfo = info
        refreshControllerState()
    }

    override fun onVideoParamsUpdate(params: VideoParams?) {
        item = params?.item

        // Cleared so that a click during a video switch does not resolve the strategy from the
        // previous video's info before onNetVideoInfo delivers the new one.
        netVideoInfo = null
        if (castHost.isCastAllowed()) {
            controllerView.hide()
        } else {
            refreshControllerState()
        }

        // Dims the entry to 30% opacity when the item passes isScreeningMatch. Before bindView
        // there is no view, so this step is skipped.
        castView?.let { it.alpha = if (item.isScreeningMatch()) 0.3f else 1.0f }
    }

    private fun handleCastClick(view: View) = View.OnClickListener {
        // The before and after click-report calls wrap the cast handling, so both run on every
        // click, whichever branch is taken.
        EventCollector.getInstance().onViewClickedBefore(it)

        val strategy = netVideoInfo.resolveLimitStrategy(item)
        if (strategy == CastLimitStrategy.DISABLE) {
            CastUtils.showPortraitOnlyTip()
        } else {
            castHost.startCast(view.context, item, strategy)
        }

        EventCollector.getInstance().onViewClicked(it)
    }

    /** 刷新投屏状态 */
    fun refreshControllerState() {
        // Reads the remote switch on every refresh. The switch defaults to true, so a changed
        // config value applies at the next refresh.
        if (isCastFeatureEnabled()) {
            controllerView.show()
        } else {
            controllerView.hide()
        }
    }
}
