/*
 * Collects comment UI effects from the flow only while the owner is at least in the given
 * lifecycle state, restarting collection on each re-entry.
 */
package com.tencent.news.newarch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun collectInRepeat(owner: LifecycleOwner, minActiveState: Lifecycle.State, flow: Flow<CommentUiEffect>) {
    owner.repeatOnLifecycle(minActiveState) {
        flow.collect {
        }
    }
}
