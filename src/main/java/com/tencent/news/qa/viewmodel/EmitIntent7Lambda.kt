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
            1 -> resetCardState(
                registry0,
                (intent0 as QaPageEvent.ResetCardState).pageViewModel,
                null
            )
            // The comment layer is opened through the page context of the reset event, not through
            // this cell's view model.
            2 -> (intent0 as QaPageEvent.ResetCardState).context.emitIntent(
                QaIntent.ShowCommentLayer(
                    state0.answer,
                    onShowed = EmitIntent7Lambda1(
                        registry0,
                        intent0)
                )
            )
            // Codes 3 and 4 do not change state; they launch suspend blocks that emit read-mode
            // events.
            3 -> launchSuspend(registry0, EmitIntent7Part2())
            4 -> launchSuspend(registry0, EmitIntent7Part3(state0))
        }
    }
}
