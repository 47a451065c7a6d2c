package com.tencent.news.arch.component

import com.tencent.news.arch.mvi.presentation.MviIntent
import com.tencent.news.arch.mvi.presentation.MviState

/**
 * Base view model for sub components.
 */
abstract class BaseSubViewModel<Intent: MviIntent, State: MviState, Event> constructor(): ComponentViewModel<Intent, State, Event>
