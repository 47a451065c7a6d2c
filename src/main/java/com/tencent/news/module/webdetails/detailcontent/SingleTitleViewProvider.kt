package com.tencent.news.module.webdetails.detailcontent

import android.view.View
import com.tencent.news.res.ResIds
import com.tencent.news.ui.hottopic.CatalogTitleView

/**
 * Resolves the single catalog title view inside the item view.
 */
private class SingleTitleViewProvider(
    private val itemView: View
) : () -> CatalogTitleView {
    override fun invoke() = createTitleView()

    private fun createTitleView(): CatalogTitleView {
        // Looked up on each invoke, not cached; returns null at runtime if the item view has no
        // such id.
        return itemView.findViewById<CatalogTitleView>(ResIds.S8)
    }
}
