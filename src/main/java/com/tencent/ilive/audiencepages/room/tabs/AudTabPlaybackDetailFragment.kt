/*
 * Presents a list tab on GlobalListComponentFragment with the same tab list layout as the
 * collection tab. After the base recycler setup it applies a transparent background, footer style
 * 1 and a hidden vertical scrollbar. Cached views are cleared once the view is destroyed.
 */
package com.tencent.ilive.audiencepages.room.tabs

import android.view.View
import com.tencent.ilive.audience.AudienceCellTypes
import com.tencent.news.ui.page.component.GlobalListComponentFragment

class AudTabPlaybackDetailFragment: GlobalListComponentFragment() {
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun getLayoutResID(): Int {
        return AudienceCellTypes.tabListLayout
    }

    /**
     * Calling super first lets these settings override anything the base setup chose for the same
     * properties.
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
