/*
 * Turns scroll callbacks into view-model intents that describe where the reader is across the
 * header's web content and the extra list. Scroll state changes are passed on as they are. Each
 * scroll reads the header's translation, compares it with the web content height, and emits an
 * inner-scroll distance plus reach flags for the extra area, the content area and the bottom.
 */
package com.tencent.news.qa.view.cell

import android.view.ViewGroup
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.view.cell.extra.CardExtraView
import com.tencent.news.qa.view.cell.header.CardHeaderView
import com.tencent.news.qa.view.cell.webdetail.QADetailPage
import com.tencent.news.qa.viewmodel.QaDetailCellViewModel
import com.tencent.news.qa.viewmodel.QaDetailPageViewModel
import com.tencent.news.qndetail.scroll.ScrollListener
import com.tencent.news.utils.platform.ScreenUtils2
import kotlin.math.abs
import kotlin.math.min

internal class CardHeaderScrollConsumer(private val headerView: CardHeaderView, private val page:QADetailPage,
                                        private val extraView: CardExtraView
) : ScrollListener {

    override fun onScrollStateChanged(scrollView: ViewGroup, newState: Int) {
        headerView.viewModel.emitIntent(QaPageEvent.InnerScrollStateChanged(newState))
    }

    override fun onScrolled(scrollView: ViewGroup, offsets: IntArray?) {
        syncScrollState(headerView.pageViewModel, headerView.viewModel, headerView, page, extraView)
    }

    private fun syncScrollState(pageViewModel: QaDetailPageViewModel,
                                              viewModel: QaDetailCellViewModel,
                                              headerView: CardHeaderView,
                                              page: QADetailPage,
                                              extraView:CardExtraView
    ) {
        // The absolute translation of the header view is used as the distance scrolled so far,
        // whichever sign it has.
        val distance= abs(headerView.translationY).toInt()
        val hostHeight= headerView.height
        // header height minus the screen part not covered by the extra list
        val screenHeight = ScreenUtils2.getScreenHeight(this.headerView.context)
        // Example: header 3000, screen 2000 and list 1500 give 3000 - (2000 - 1500) = 2500.
        val webContentHeight= hostHeight - (screenHeight - min(
            extraView.recyclerView.height,
            screenHeight
        ))

        when {
            // At rest only a zero distance is emitted, and returning here means no reach flags are
            // sent for this callback.
            distance==0 -> {
                viewModel.emitIntent( QaPageEvent.NotifyInnerScroll(pageViewModel, 0, 0) )
                return
            }
            // Still inside the web content, so the web view's own scroll is reported as 0.
            distance< webContentHeight ->{
                viewModel.emitIntent( QaPageEvent.NotifyInnerScroll(pageViewModel, distance, 0) )
            }
            else -> {
                // Past the web content, the total adds the list's scroll offset and the web view's
                // scrollY, using 0 when no web view is initialized, and the scrollY is also sent
                // on its own.
                val offset= extraView.recyclerView.computeVerticalScrollOffset()
                val extraOffset= webContentHeight + offset
                val distanceToWeb= extraOffset + (page.initializedWebView?.webScrollY ?: 0)
                viewModel.emitIntent( QaPageEvent.NotifyInnerScroll(pageViewModel, distanceToWeb,
                    page.initializedWebView?.webScrollY ?: 0) )
            }

        }

        // The extra area counts as reached once the list has scrolled off its top, and the bottom
        // counts as reached when the list cannot scroll further down.
        viewModel.emitIntent( QaPageEvent.NotifyReachExtraArea(extraView.recyclerView.computeVerticalScrollOffset() != 0) )
        viewModel.emitIntent( QaPageEvent.NotifyReachContentArea(pageViewModel, distance >= webContentHeight) )
        viewModel.emitIntent( QaPageEvent.NotifyReachBottom(!extraView.recyclerView.canScrollVertically(1)) )
    }
}
