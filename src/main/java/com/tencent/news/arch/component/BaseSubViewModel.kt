/*
 * Sends an intent to a component view model from a coroutine launched in that model's own scope,
 * without waiting.
 */
package com.tencent.news.arch.component

import com.tencent.news.arch.mvi.presentation.MviIntent
import com.tencent.news.arch.mvi.presentation.MviState
import kotlinx.coroutines.launch

fun <Intent: MviIntent, State: MviState, Event> ComponentViewModel<Intent, State, Event>.launchIntent(intent: Intent) {
    scope.launch {
        this@launchIntent.sendIntent(intent)
    }
}
