/*
 * Fragment extensions for an event Q&A page. computeHeaderOffset measures how far the content must
 * scroll before the header sits below the title bar, and adjustScroll scrolls the part still
 * uncollapsed. applyQaUpdate switches to the "new" channel tab and puts a generated question at
 * its top.
 */
package com.tencent.news.tag.biz.eventqa

import com.tencent.news.extension.getDimenPixels
import com.tencent.news.page.framework.MainContentHost
import com.tencent.news.qa.api.QaFakeQuestionApi
import com.tencent.news.qa.model.QaItemInfo
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.page.component.BaseRootComponentFragment
import com.tencent.news.utils.view.ViewUtils

fun BaseRootComponentFragment.adjustScroll() {
    val header = headerView ?: return
    val componentContainer = componentContainer
    // Example: header 600, hanging 100, title bar 150 and margin 50 give an offset of 300. At
    // collapse 0.5 this scrolls 150; a negative result or full collapse scrolls nothing.
    val offset = (computeHeaderOffset() * (1 - header.getCollapsePercent())).toInt().coerceAtLeast(0)
    if (offset > 0) {
        componentContainer.scrollBy(0, offset)
    }
}

fun BaseRootComponentFragment.computeHeaderOffset(): Int {
    val headerHeight = ViewUtils.getMeasuredHeightSafe(headerView?.view)
    val hangingHeight = ViewUtils.getMeasuredHeightSafe(hangingView)
    val titleBarHeight =
        (titleBar?.view as? MainContentHost)?.mainContentHeight ?: 0

    val extraMargin = getDimenPixels(ResourceIds.scrollOffsetMargin)

    return headerHeight - hangingHeight - titleBarHeight - extraMargin
}

fun BaseRootComponentFragment.applyQaUpdate(qaItem: QaItemInfo) {
    // Null adapter data or no tab matching both the key and the show type gives -1, and the
    // function returns before changing anything.
    val targetPosition = mAdapter.data?.indexOfFirst { it.channelKey == "new" && it.channelShowType == 194 } ?: -1
    if (targetPosition == -1) return

    // The index is set first so that refreshChannelBar and setCurrentItem both use the new
    // position.
    mCurrentPageIndex = targetPosition
    refreshChannelBar()
    setCurrentItem(mCurrentPageIndex)
    // If the tab's fragment does not exist yet, the tab still switches but nothing is inserted.
    val targetFragment = mAdapter.getFragment(targetPosition) ?: return
    targetFragment.insertData(
        Services.call(QaFakeQuestionApi::class.java).generateFakeQuestion(qaItem, 617),
        0
    )
}
