/*
 * Reads the current time through currentMillis each time refresh is called.
 */
package com.tencent.news.core.extension

class TimestampRefresher(
    interval: Long,
) {
    fun refresh() {
        currentMillis()
    }
}
