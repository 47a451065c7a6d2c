package com.tencent.news.arch.component

import com.tencent.news.arch.mvi.presentation.MviIntent
import com.tencent.news.arch.mvi.presentation.MviState

/**
 * A component view model without events.
 */
interface EventlessViewModel<Intent: MviIntent, State: MviState>: ComponentViewModel<Intent, State, Any>
