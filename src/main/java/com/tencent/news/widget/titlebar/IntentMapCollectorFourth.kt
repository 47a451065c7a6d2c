/*
 * A flow collector whose emit accepts each value and does nothing.
 */
package com.tencent.news.widget.titlebar

import kotlinx.coroutines.flow.FlowCollector

class IntentMapCollectorFourth<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
    }
}
