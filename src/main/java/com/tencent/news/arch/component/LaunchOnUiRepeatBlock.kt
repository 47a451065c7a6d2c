/*
 * Runs a suspend action in the component's lifecycle scope whenever its lifecycle is at least
 * STARTED.
 */
@file:JvmName("IComponentKt")

package com.tencent.news.arch.component

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/**
 * State事件只会感知包含在生命周期中的状态才会执行。
 */
inline fun ViewComponent<*, *, *, *>.launchOnUi(crossinline action: suspend () -> Unit) {
    lifecycleOwner.lifecycleScope.launch {
        // The action is cancelled when the lifecycle drops below STARTED, and restarted from
        // scratch each time it returns.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            action()
        }
    }
}
