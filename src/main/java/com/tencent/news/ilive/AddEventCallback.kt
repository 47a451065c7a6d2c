/*
 * Turns the map reported after adding a calendar event into a Boolean, handed on through
 * SchedulerDispatch.postNow.
 */
package com.tencent.news.ilive

import com.tencent.news.extension.SchedulerDispatch

class AddEventCallback(
    private val callback: ActionResultCallback
) : (Map<String, Any?>) -> Unit {

    override fun invoke(map: Map<String, Any?>) {
        SchedulerDispatch.postNow {
            // Only the String "1" counts as success; an Int 1 or true gives false.
            if (map["isSuccess"] == "1") {
                callback(true)
            } else {
                callback(false)
            }
        }
    }
}
