/*
 * Maps tab intents onto the Mavericks state: Idle selects commentTab "1", Ready selects "2", and
 * both set needUpdate to true through setState copies.
 */
package com.tencent.news.ui

import com.airbnb.mvrx.MavericksViewModel

internal class CommentPrivacyViewModel(initialState: CommentPrivacyState) : MavericksViewModel<CommentPrivacyState>(initialState) {
    /**
     * 处理用户的 Intent（例如切换Tab）
     */
    fun handleIntentInternal(intent: TabState) {
        when (intent) {
            is TabState.Idle -> setState { copy(commentTab = "1", needUpdate = true) }
            is TabState.Ready -> setState { copy(commentTab = "2", needUpdate = true) }
        }
    }
}
