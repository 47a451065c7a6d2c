/*
 * Contract for running an action block and reporting whether the handler is active.
 */
package com.tencent.news.shortvideo.behavior

interface BehaviorHandler {

    fun runAction(action: () -> Unit)

    fun isActive(): Boolean
}
