/*
 * A flow collector whose emit returns without using the value.
 */
package com.tencent.news.widget.titlebar

import kotlinx.coroutines.flow.FlowCollector

class IntentMapCollectorThird<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
    }
}
