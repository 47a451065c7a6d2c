/*
 * Builds the two header views for a multi-tab tag page and installs each into an ExpandViewHost
 * through addExpandViewAndClearOthers. The catalogue bar is padded and, when the host also
 * implements PercentObservable, is driven by the host's scroll percent through
 * onScrollPercentChange. The expanded view is added already hidden, so whatever shows it later
 * must change its visibility.
 */
package com.tencent.news.tag.controller

import android.content.Context
import android.widget.RelativeLayout
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.page.component.ExpandViewHost
import com.tencent.news.ui.page.component.PercentObservable
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class Tag724MultiTabManager {
    fun addHeaderCatalogueBarView(headerWrap: ExpandViewHost, context: Context): Tag724MultiTabCatalogueBarView {
        val catalogueBar = Tag724MultiTabCatalogueBarView(context)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        val lp = RelativeLayout.LayoutParams(-1, -2)
        ViewUtils.setPaddingRect(catalogueBar, 
            DimenUtils.getDimenPixels(ResourceIds.resId001), 
            DimenUtils.getDimenPixels(ResourceIds.resId070), 
            DimenUtils.getDimenPixels(ResourceIds.resId070), 
            DimenUtils.getDimenPixels(ResourceIds.resId070)
        )
        headerWrap.addExpandViewAndClearOthers(catalogueBar, lp)
        // Hosts that are not PercentObservable never send scroll updates, so the bar then stays in
        // its initial state.
        if (headerWrap is PercentObservable) {
            headerWrap.addPercentListener { pre, ds -> catalogueBar.onScrollPercentChange(pre, ds) }
        }
        return catalogueBar
    }

    fun addHeaderCatalogueBarExpandedView(headerWrap: ExpandViewHost, context: Context): Tag724MultiTabCatalogueBarExpandedView {
        val expandView = Tag724MultiTabCatalogueBarExpandedView(context)
        val lp = RelativeLayout.LayoutParams(-1, -2)
        headerWrap.addExpandViewAndClearOthers(expandView, lp)
        // Hidden right after insertion, so it still takes no layout space.
        ViewUtils.setVisibleOrGone(expandView, false)
        return expandView
    }
}
