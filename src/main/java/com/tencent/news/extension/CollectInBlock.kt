/*
 * Collects the flow only while owner is at least in minActiveState, restarting collection each
 * time that state is re-entered and suspending until the owner is destroyed.
 */
package com.tencent.news.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun <T> collectInBlock(owner: LifecycleOwner, minActiveState: Lifecycle.State, flow: Flow<T>, action: suspend (value: T) -> Unit) {
    owner.repeatOnLifecycle(minActiveState) {
        flow.collect(CollectInCollector {
            action(it)
        })
    }
}
