/*
 * Hosts the TV long-video detail screen. onInitData captures the page item and launch arguments
 * into a LongVideoModuleGroup. createPageAndPresenter then wires the view, model and presenter
 * over the layout's child views. createPageAndPresenter reads the lateinit currentData, so it must
 * run only after onInitData has returned true; otherwise that access throws. Report data and the
 * report flag come from the controller when it implements PageReportHost.
 */
package com.tencent.news.kkvideo.detail.longvideo.tv

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.tencent.news.extension.findChildView
import com.tencent.news.kkvideo.detail.longvideo.AbsLongVideoDetailPage
import com.tencent.news.kkvideo.detail.longvideo.PageController
import com.tencent.news.kkvideo.detail.longvideo.SubPageHost
import com.tencent.news.kkvideo.detail.longvideo.pojo.LongVideoModuleGroup
import com.tencent.news.kkvideo.detail.longvideo.tv.model.TvDetailModel
import com.tencent.news.kkvideo.detail.longvideo.tv.model.TvLongVideoModel
import com.tencent.news.res.ResIds
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.ui.view.LoadingAnimView
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.detail.longvideo.PageReportHost
import com.tencent.news.video.detail.longvideo.WidgetProvider

class TvLongVideoDetailPage(context: Context) : AbsLongVideoDetailPage(context) {
    private lateinit var currentData: LongVideoModuleGroup

    override val reportData: MapBuilder?
        get() = (controller as? PageReportHost)?.reportData


    override val isReportEnabled: Boolean
        get() {
            // Without a controller reporting stays enabled
            val pageController = controller ?: return true
            // A controller that does not implement PageReportHost disables reporting, unlike the
            // no-controller case above.
            return (pageController as? PageReportHost)?.isReportEnabled ?: false
        }


    override fun onInitData(data: Bundle): Boolean {
        val item = pageContext.item
        // A null or empty item id rejects the page and leaves currentData unset.
        if (item.id.isNullOrEmpty()) {
            return false
        }
        // A missing play-time key reads as 0, because Bundle.getLong defaults to zero.
        currentData = LongVideoModuleGroup(
            item,
            data.getString("cur_vid"),
            data.getString("test_vid"),
            data.getString("video_vid"),
            data.getLong("video_play_time_ms"),
            data.getString("ref_source", "49999").run {
                if (isNullOrBlank()) "49999" else this
            }
        )
        return true
    }

    override fun createPageAndPresenter(
        contentView: View,
        widgetProvider: WidgetProvider?
    ): Pair<SubPageHost?, PageController<*, *>> {
        // Child views are looked up by resource id inside contentView and bundled into
        // LongVideoTvViews for the view.
        val videoView =
            TvLongVideoView(
                pageContext,
                LongVideoTvViews(
                    findChildView<TextView>(ResIds.textView, contentView),
                    findChildView<PullRefreshRecyclerView>(ResIds.pullRefreshRecyclerView, contentView),
                    findChildView<ViewStub>(VideoResIds.placeholderStub, contentView),
                    findChildView<LoadingAnimView>(VideoResIds.loadingView, contentView),
                    findChildView<View>(VideoResIds.contentView, contentView)
                )
            )
        val viewModel = TvLongVideoModel(pageContext)
        // The model is registered as the TvDetailModel service before the presenter is built, so
        // other page components can look it up by that type.
        pageComponents.registerService(TvDetailModel::class.java, viewModel)
        val presenter = TvLongVideoPresenter(pageContext, currentData)
        presenter.setModel(viewModel)
        presenter.attachView(videoView)
        // firstLoad is passed as the autoplay flag. The pair hands back the view as the sub-page
        // host and the presenter as the controller.
        presenter.setAutoPlay(firstLoad)
        return Pair(videoView, presenter)
    }

    override fun getLayoutRes(): Int = VideoResourceIds.tvLongVideoDetailLayout
}
