/*
 * A flow collector whose emit discards every value passed in.
 */
package com.tencent.news.widget.titlebar

import kotlinx.coroutines.flow.FlowCollector

class IntentMapCollectorSecond<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
    }
}
