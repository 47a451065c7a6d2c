/*
 * Page-state reducer that sets isPageMute from a RecordPageMuteMode intent's isMute and leaves
 * other fields unchanged. The cast throws ClassCastException for any other intent.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.state.QaPageState

internal class EmitIntentRecordMute(private val intent: BaseModel) : (QaPageState) -> QaPageState {

    override fun invoke(pageState: QaPageState): QaPageState {
        return pageState.copy(
            isPageMute = (intent as QaIntent.RecordPageMuteMode).isMute
        )
    }
}
