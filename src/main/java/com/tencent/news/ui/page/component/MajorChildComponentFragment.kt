/*
 * List fragment that applies default list styling and adds a rounded-corner header once its page
 * view is created.
 */
package com.tencent.news.ui.page.component

import com.tencent.news.res.AttrRes2
import com.tencent.news.tag.view.PageTopRoundCornerView

class MajorChildComponentFragment : GlobalListComponentFragment() {

    override fun onPageCreateView() {
        super.onPageCreateView()
        // Both steps run only after super.onPageCreateView() returns.
        configureListDefaults()
        addTopRoundCornerHeader()
    }

    fun addTopRoundCornerHeader() {
        // Skipped when the fragment has no context, so no header is added.
        val ctx = context ?: return
        pullRefreshRecyclerView.addHeaderView(PageTopRoundCornerView(ctx))
    }

    fun configureListDefaults() {
        pullRefreshRecyclerView.setDefaultBgRes(AttrRes2.attrGroup3Sub9)
        // 不展示“没有更多”
        pullRefreshRecyclerView.setShowBaseComplete(false)
        // 无页尾
        pullRefreshRecyclerView.setHasFooter(false)
    }
}
