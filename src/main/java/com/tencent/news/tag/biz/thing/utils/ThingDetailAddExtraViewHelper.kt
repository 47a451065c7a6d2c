/*
 * Extension helpers that build the catalogue bar, expanded catalogue view and topic switcher for
 * an event detail page. Each helper attaches its view to a host with match-parent/wrap-content
 * `RelativeLayout` params and returns it to the caller. The catalogue bar and expanded view go
 * through `addExpandViewAndClearOthers`, while the switcher uses `addExpandView`. The two
 * catalogue views start gone, so the caller must make them visible. `setCatalogueBarPadding` later
 * adjusts the bar's vertical padding from dimension resources.
 */
package com.tencent.news.tag.biz.thing.utils

import android.content.Context
import android.widget.RelativeLayout
import androidx.annotation.DimenRes
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.biz.thing.controller.ThingModuleTitleListAdapter
import com.tencent.news.tag.biz.thing.view.NewsListCatalogueBarView
import com.tencent.news.tag.biz.thing.view.NewsListCatalogueExpandedView
import com.tencent.news.tag.biz.thing.view.TopicEventContentSwitcher
import com.tencent.news.ui.page.component.CommonParentLayout
import com.tencent.news.ui.page.component.ExpandViewHost
import com.tencent.news.ui.page.component.PercentObservable
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * `isShowCalendar` is passed to the bar as `canShowExpandBtn`. By default the right padding uses
 * the same dimension as the top and bottom padding.
 */
internal fun ExpandViewHost.addCatalogueBarView(
    context: Context,
    isShowCalendar: Boolean = true,
    paddingRight: Int = DimenUtils.getDimensionPixelSize(ResourceIds.catalogueBarPadding),
    titleModuleAdapter: ThingModuleTitleListAdapter? = null
): NewsListCatalogueBarView {
    val catalogueBar = NewsListCatalogueBarView(context, canShowExpandBtn = isShowCalendar, titleListAdapter = titleModuleAdapter)
    val lp = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )
    // Left padding is fixed at 0 and top/bottom always use `catalogueBarPadding`. Only the right
    // side follows the parameter.
    ViewUtils.setPaddingRect(
        /* view = */ catalogueBar,
        /* paddingLeft = */0,
        /* paddingTop = */DimenUtils.getDimensionPixelSize(ResourceIds.catalogueBarPadding),
        /* paddingRight = */paddingRight,
        /* paddingBottom = */DimenUtils.getDimensionPixelSize(ResourceIds.catalogueBarPadding),
    )
    addExpandViewAndClearOthers(catalogueBar, lp)

    // Only hosts that also implement PercentObservable feed scroll progress to the bar; on other hosts
    // the bar never gets onScrollPercentChange.
    if (this is PercentObservable) {
        addPercentListener { position: Int, percent: Float ->
            catalogueBar.onScrollPercentChange(position, percent)
        }
    }

    // Starts gone, but the percent listener above is already registered, so the bar receives
    // scroll progress while hidden.
    ViewUtils.setVisibleOrGone(catalogueBar, false)
    return catalogueBar
}

internal fun ExpandViewHost.addTopicEventSwitcher(context: Context): TopicEventContentSwitcher {
    val lp = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )
    val view = TopicEventContentSwitcher(context).apply {
        // The fixed id lets code that looks up `ResIds.topicEventContentSwitcher` find this view.
        id = ResIds.topicEventContentSwitcher
    }
    // Unlike the catalogue views, this is added with `addExpandView` and left at its default
    // visibility.
    addExpandView(view, lp)
    return view
}

internal fun ExpandViewHost.addExpandedView(context: Context): NewsListCatalogueExpandedView {
    val expandedView = NewsListCatalogueExpandedView(context)
    val lp = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )
    addExpandViewAndClearOthers(expandedView, lp)
    ViewUtils.setVisibleOrGone(expandedView, false)
    return expandedView
}

/**
 * This variant adds the view directly as a child of a `CommonParentLayout` instead of going
 * through an `ExpandViewHost`.
 */
internal fun CommonParentLayout.addCatalogueExpandedView(context: Context): NewsListCatalogueExpandedView {
    val catalogueExpandedView = NewsListCatalogueExpandedView(context)
    val lp = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )
    addView(catalogueExpandedView, lp)
    ViewUtils.setVisibleOrGone(catalogueExpandedView, false)
    return catalogueExpandedView
}

/**
 * `top` and `bottom` are dimension resource ids converted to pixels, while left and right keep the
 * view's current padding. A null receiver is a no-op.
 */
internal fun NewsListCatalogueBarView?.setCatalogueBarPadding(@DimenRes top: Int, @DimenRes bottom: Int) {
    if (this == null) return
    ViewUtils.setPaddingRect(
        /* view = */ this,
        /* paddingLeft = */paddingLeft,
        /* paddingTop = */DimenUtils.getDimensionPixelSize(top),
        /* paddingRight = */paddingRight,
        /* paddingBottom = */DimenUtils.getDimensionPixelSize(bottom),
    )
}
