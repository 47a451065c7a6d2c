/*
 * Adapts a suspending lambda into a FlowCollector, sending each emitted value to action.
 */
package com.tencent.news.extension

import kotlinx.coroutines.flow.FlowCollector

class CollectInCollector<T>(private val action: suspend (value: T) -> Unit) : FlowCollector<T> {
    override suspend fun emit(value: T) = action(value)
}
