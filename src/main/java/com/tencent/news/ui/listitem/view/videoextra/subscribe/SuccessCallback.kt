/*
 * Turns a no-argument callback into a result handler that ignores the map.
 */
package com.tencent.news.ui.listitem.view.videoextra.subscribe

class SuccessCallback(private val onSuccess: () -> Unit): (Map<String, Any?>) -> Unit {

    override fun invoke(p1: Map<String, Any?>) {
        onSuccess()
    }
}
