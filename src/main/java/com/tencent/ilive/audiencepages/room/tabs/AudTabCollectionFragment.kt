/*
 * Presents a list tab on GlobalListComponentFragment using the shared tab list layout. The
 * recycler is restyled after the base setup: transparent background, footer style 1 and no
 * vertical scrollbar. Cached views are dropped when the view is destroyed.
 */
package com.tencent.ilive.audiencepages.room.tabs

import android.view.View
import com.tencent.ilive.audience.AudienceCellTypes
import com.tencent.news.ui.page.component.GlobalListComponentFragment

class AudTabCollectionFragment: GlobalListComponentFragment() {
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun getLayoutResID(): Int {
        return AudienceCellTypes.tabListLayout
    }

    /**
     * The base setup runs first, so these three settings are applied on top of whatever it
     * configures.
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

    /**
     * The base teardown runs before the cache is cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
