/*
 * Routed service contract for integral tasks: running a callback keyed by scheme, task id, data
 * tag or item, navigating with an item, showing a task dialog or message, and dismissing.
 */
package com.tencent.news.ui.integral

import com.tencent.news.list.framework.behavior.BehaviorMarker
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api
import rx.functions.Action0

@Api
interface IntegralTaskApi {
    /**
     * The callback is nullable, as it is in every method here that takes an Action0.
     */
    fun runWithScheme(callback: Action0?, scheme: String?)
    fun runWithItemFirst(item: Item?, callback: Action0?)
    fun runWithTaskId(callback: Action0?, id: String?)
    fun runWithIdAndItem(callback: Action0?, dataTag: String?, item: Item?)
    fun runWithId(callback: Action0?, id: String?)
    fun runCallback(callback: Action0?)
    fun jumpWithItem(callback: Action0?, item: Item?)
    fun navigateWithItem(callback: Action0?, item: Item?)
    fun showTaskDialog(item: Item?, callback: Action0?, taskId: String?, subTaskId: String?)
    fun showMessage(message: String?)
    fun dismiss()

    /**
     * Exposes the implementation's BehaviorMarker for list-framework behaviour.
     */
    val behavior: BehaviorMarker
}
