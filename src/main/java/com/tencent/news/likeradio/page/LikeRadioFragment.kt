/*
 * Sets up a list page whose presenter is a LikeRadioPresenter and whose recycler view has no item
 * decorations and has a header.
 */
package com.tencent.news.likeradio.page

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.framework.list.mvp.ListStatusListener
import com.tencent.news.ui.page.component.GlobalListComponentFragment
import com.tencent.news.ui.page.component.createListContext
import com.tencent.news.ui.view.RecyclerViewHelper

class LikeRadioFragment : GlobalListComponentFragment() {

    /**
     * Only delegates to the base class, so the page keeps the default item cache.
     */
    override fun onCreateCache(): AbsNewItemCache {
        return super.onCreateCache()
    }

    /**
     * Builds the shared list context and passes its parts to LikeRadioPresenter, which handles
     * clicks and results for this page.
     */
    override fun onCreatePresenter(): ListStatusListener {
        val page = createListContext()
        return LikeRadioPresenter(page.pageStatus, page.channelModel, page.adapter, page.cache, page.contractView)
    }

    override fun onPageCreateView() {
        // The base view is created first, so the recycler view exists before its decorations are
        // cleared.
        super.onPageCreateView()
        RecyclerViewHelper.removeAllItemDecorations(pullRefreshRecyclerView)
        pullRefreshRecyclerView.setHasHeader(true)
    }

}
