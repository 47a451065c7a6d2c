/*
 * Turns the map reported after removing a calendar event into a Boolean for the wrapped callback,
 * inside SchedulerDispatch.postNow.
 */
package com.tencent.news.ilive

import com.tencent.news.extension.SchedulerDispatch

class RemoveEventCallback(
    private val callback: ActionResultCallback
) : (Map<String, Any?>) -> Unit {

    override fun invoke(map: Map<String, Any?>) {
        SchedulerDispatch.postNow {
            // A missing key or a non-String value such as 1 reports false.
            if (map["isSuccess"] == "1") {
                callback(true)
            } else {
                callback(false)
            }
        }
    }
}
