/*
 * Type and state predicates for the refresh widget. The private helpers test whether a view is a
 * PullHeadView or an RssGirlView, and whether a RefreshState equals NORMAL, HOLDING or UPDATING.
 */
package com.tencent.news.ui.view.refresh

import android.view.View
import com.tencent.news.ui.view.PullHeadView
import com.tencent.news.ui.view.RssGirlView

private fun isPullHeadInstance(view: View) = view is PullHeadView

private fun isRssGirlInstance(view: View) = view is RssGirlView

private fun isNormalState(state: RefreshState) = state == RefreshState.NORMAL

private fun isHoldingState(state: RefreshState) = state == RefreshState.HOLDING

private fun isUpdatingState(state: RefreshState) = state == RefreshState.UPDATING

/**
 * The internal wrappers are what the package calls, and each forwards to its private helper
 * unchanged.
 */
internal fun isPullHead(view: View) = isPullHeadInstance(view)
internal fun isGirlView(view: View) = isRssGirlInstance(view)
internal fun isNormal(state: RefreshState) = isNormalState(state)
internal fun isUpdating(state: RefreshState) = isUpdatingState(state)
internal fun isHolding(state: RefreshState) = isHoldingState(state)
