/*
 * A flow collector whose emit ignores every value it receives.
 */
package com.tencent.news.widget.titlebar

import kotlinx.coroutines.flow.FlowCollector

class IntentMapCollectorFirst<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
    }
}
