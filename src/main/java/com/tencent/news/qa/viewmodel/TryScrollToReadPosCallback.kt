package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.model.ReadModeEvent
import com.tencent.news.qa.state.QaCellState

/**
 * Callback on a cell state that asks the page for this answer's last read position and forwards it
 * to the cell as an inner scroll event.
 */
class TryScrollToReadPosCallback(
    private val pageViewModel: QaDetailPageViewModel,
    private val viewModel: QaDetailCellViewModel
) : (QaCellState) -> Unit {

    override fun invoke(p1: QaCellState) {
        // Only cells showing the picture cover restore a read position; other states return
        // without emitting any intent.
        if (!p1.showPicCover) {
            return
        }
        // Ask the page for the last read position of this answer, then scroll the cell to it.
        pageViewModel.emitIntent(
            QaIntent.GetLastReadPos(p1.answer.id) { innerScrollY ->
                viewModel.launchBlock {
                    ReadModeEvent.InnerScroll(innerScrollY)
                }
            }
        )
    }
}
