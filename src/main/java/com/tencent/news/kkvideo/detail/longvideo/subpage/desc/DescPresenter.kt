/*
 * When attached to a ContainerView, builds a DescSubPage from the page's TV detail model, fills it
 * and adds it to that view; detach does nothing.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage.desc

import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.subpage.ContainerPresenter
import com.tencent.news.kkvideo.detail.longvideo.subpage.ContainerView
import com.tencent.news.kkvideo.detail.longvideo.tv.model.TvDetailModel

internal class DescPresenter(val pageContext: LongVideoPageParams) : ContainerPresenter {

    /**
     * Read once at construction, so a later change in the page services does not reach existing
     * presenters.
     */
    var model: TvDetailModel? = pageContext.services.tvModelService

    override fun attach(view: ContainerView) {
        attachView(view)
    }

    fun attachView(v: ContainerView) {
        // Each attach builds a fresh page, and nothing here removes one added earlier.
        DescSubPage(pageContext, model)
                .apply { setData() }
                .also { v.addView2(it) }
    }

    override fun detach() {
    }
}
