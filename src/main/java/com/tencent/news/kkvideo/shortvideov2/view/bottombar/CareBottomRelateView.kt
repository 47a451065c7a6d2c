/*
 * Supplies a bottom bar that shows related recommendations, inflated lazily from a ViewStub. The
 * first read of relateView reports the relate view height through pageCallback, then looks up the
 * container and passes it the current operatorHandler. As pages show and hide, the container is
 * added to or removed from that page's event dispatcher, and on show it receives the page data
 * together with channelId and tabId.
 */
package com.tencent.news.kkvideo.shortvideov2.view.bottombar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoContainer
import com.tencent.news.res.ResourceIds
import com.tencent.news.video.relate.core.RelateRecommendContainer
import com.tencent.news.widget.verticalviewpager.VerticalViewPager

/**
 * 关心落地页--推荐相关文章入口
 */
class CareBottomRelateView(
    context: Context,
    val channelId: String,
    private val tabId: String,
    operatorHandler: VideoPageHost?,
    stub: ViewStub,
    pager: VerticalViewPager,
    val pageCallback: (Int) -> Unit,
) : CareBottomBar {

    var operatorHandler: VideoPageHost? = operatorHandler
        private set

    val root by lazy {
        stub.apply { layoutResource = ShortVideoLayouts.careBottomRelateLayout }
            .inflate() as ViewGroup
    }

    /**
     * The first read, even one from onPagerHide or getView, inflates the stub and fires
     * pageCallback; later reads reuse the same view.
     */
    val relateView by lazy {
        pageCallback(getDimenPixels(ResourceIds.relateViewHeight))

        root.findViewById<RelateRecommendContainer>(ShortVideoIds.relateContainerId).apply {
            setPageOperatorHandler(this@CareBottomRelateView.operatorHandler)
        }
    }

    override fun onHideByTabChange() = super.onHideByTabChange()

    override fun onPagerHide(container: ShortVideoContainer) {
        container.getEventDispatcher()?.removeComponent(relateView)
    }

    override fun onPagerShow(container: ShortVideoContainer) {
        // Pages without bottom bar support just hide the view, and nothing is registered with
        // their dispatcher.
        if (!container.supportBottomBar) {
            relateView.visibility = View.GONE
            return
        }
        // A page without data returns here, before its dispatcher gets the view.
        val data = container.getData() ?: return
        container.getEventDispatcher()?.apply {
            addComponent(relateView)
            relateView.setEventDispatcher(this)
        }
        relateView.setData(data, channelId, tabId)
    }

    override fun getView(): View = relateView
}
