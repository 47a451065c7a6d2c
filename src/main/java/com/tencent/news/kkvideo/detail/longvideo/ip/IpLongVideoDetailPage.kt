/*
 * Long-video detail page for IP content. onInitData turns the item's IP info into the current
 * episode, and createPageAndPresenter then builds the view holder, page view, model and presenter
 * around that episode. onInitData must return true before createPageAndPresenter runs, because
 * reading currentEpisode before it is set throws.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip

import android.content.Context
import android.os.Bundle
import android.view.View
import com.tencent.news.extension.findChildView
import com.tencent.news.kkvideo.detail.longvideo.AbsLongVideoDetailPage
import com.tencent.news.kkvideo.detail.longvideo.PageController
import com.tencent.news.kkvideo.detail.longvideo.SubPageHost
import com.tencent.news.kkvideo.detail.longvideo.ip.model.IpSeasonModel
import com.tencent.news.kkvideo.detail.longvideo.ip.model.LongVideoIpModel
import com.tencent.news.kkvideo.detail.longvideo.pojo.ArticleModuleItem
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoItemView
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoPanel
import com.tencent.news.res.ResIds
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.detail.longvideo.WidgetProvider

/**
 * IP长视频详情页
 */
class IpLongVideoDetailPage(context: Context) : AbsLongVideoDetailPage(context) {

    /**
     * Assigned only when onInitData finds all three IP ids; otherwise it is left uninitialised.
     */
    lateinit var currentEpisode: ArticleModuleItem

    override fun onInitData(savedInstanceState: Bundle): Boolean {
        with(pageContext.item) {
            // If any of ipId, seasonId or spId is null or empty, the method returns false before
            // currentEpisode is assigned.
            val ipId = ipInfo?.ipId?.takeIf { it.isNotEmpty() } ?: return false
            val seasonId = ipInfo?.seasonId?.takeIf { it.isNotEmpty() } ?: return false
            val spId = ipInfo?.spId?.takeIf { it.isNotEmpty() } ?: return false

            currentEpisode = ArticleModuleItem(
                this@with,
                spId,
                seasonId,
                ipId,
                id,
                "1" == ipInfo?.needLocate || "1" == savedInstanceState.getString("needTop")
            )
            return true
        }
    }

    override fun createPageAndPresenter(
        view: View,
        widgetProvider: WidgetProvider?
    ): Pair<SubPageHost?, PageController<*, *>>? {
        // Without a widget provider, no page or presenter is built.
        if (widgetProvider == null) {
            return null
        }

        // If either the LongVideoPanel or the LongVideoItemView widget is missing, the method
        // returns null here, before any model is registered.
        val viewHolder = IpViewHolder(
            findChildView(ResIds.titleId, view),
            findChildView(VideoResourceIds.infoTextId, view),
            findChildView(VideoResourceIds.descTextId, view),
            findChildView(ResIds.channelBarId, view),
            findChildView(ResIds.viewPagerId, view),
            widgetProvider.getWidget(LongVideoPanel::class.java) ?: return null,
            findChildView(VideoResourceIds.panelStubId, view),
            widgetProvider.getWidget(LongVideoItemView::class.java) ?: return null,
            findChildView(VideoResourceIds.itemViewStubId, view),
            findChildView(VideoResourceIds.loadingViewId, view),
            findChildView(VideoResourceIds.containerViewId, view)
        )

        val pageView = IpLongVideoPageView(pageContext, viewHolder)

        // The model is registered under IpSeasonModel, so a service lookup by that type returns
        // this same instance.
        val model = LongVideoIpModel(pageContext, currentEpisode).also {
            pageComponents.registerService(IpSeasonModel::class.java, it)
        }

        // The presenter gets the model, then the page view, then auto-play from firstLoad. The
        // page view is returned as the sub-page host.
        return pageView to IpLongVideoPresenter(pageContext, currentEpisode).apply {
            setModel(model)
            attachView(pageView)
            setAutoPlay(firstLoad)
        }
    }

    override fun getLayoutRes(): Int = VideoResIds.ipLongVideoDetailLayout
}
