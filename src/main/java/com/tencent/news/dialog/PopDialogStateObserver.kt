@file:JvmName("PopDialogStateObserver")

package com.tencent.news.dialog

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Hands each state of the view model's dialog flow to [render] while [owner] lives (Java callers
 * cannot collect a flow themselves); collecting stops when the owner is destroyed.
 */
fun observePopDialogState(
    owner: LifecycleOwner,
    viewModel: CommonPopDialogViewModel,
    render: (PopDialogState) -> Unit
) {
    owner.lifecycleScope.launch {
        viewModel.uiState.collect { render(it) }
    }
}
