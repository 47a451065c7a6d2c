package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.state.QaCellState
import org.jetbrains.annotations.NotNull

/**
 * 根据传入的操作类型执行对应的处理
 */
internal class EmitIntent7Lambda(
    @NotNull
    private val registry0: QaDetailCellViewModel,
    @NotNull
    private val intent0: BaseModel,
    @NotNull
    private val state0: QaCellState
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // Codes 1 and 2 cast the intent to ResetCardState and throw ClassCastException for any
        // other intent. Any other code does nothing.
        when (p1) {
            // 1: the page was opened to publish a comment, so the reply panel opens.
            1 -> registry0.emitIntent(
                QaPageEvent.ReplyComment((intent0 as QaPageEvent.ResetCardState).context, null)
            )
            // The comment layer is opened through the page view model of the reset event.
            2 -> registry0.showCommentLayer((intent0 as QaPageEvent.ResetCardState).pageViewModel, null)
            // Codes 3 and 4 do not change state; they launch suspend blocks that emit read-mode
            // events.
            3 -> registry0.launchBlock(EmitIntentReadModeDismiss())
            4 -> registry0.launchBlock(EmitIntentScrollToLastReadPos(state0))
        }
    }
}
