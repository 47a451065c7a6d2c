/*
 * Presents a list tab on GlobalListComponentFragment, but inflates the related-article layout
 * instead of the shared tab list layout. The recycler gets a transparent background, footer style
 * 1 and no vertical scrollbar after the base setup. Cached views are dropped on view destruction.
 */
package com.tencent.ilive.audiencepages.room.tabs

import android.view.View
import com.tencent.ilive.audience.AudienceCellTypes
import com.tencent.news.ui.page.component.GlobalListComponentFragment

class AudTabRelatedArticleFragment: GlobalListComponentFragment() {
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun getLayoutResID(): Int {
        return AudienceCellTypes.relatedArticleLayout
    }

    /**
     * Styling follows super so that the base initialization cannot undo it.
     */
    override fun initRecyclerView() {
        super.initRecyclerView()
        recyclerFrameLayout.setTransparentBg()
        pullRefreshRecyclerView.setFooteStyle(1)
        pullRefreshRecyclerView.setVerticalScrollBarEnabled(false)
    }

    fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
