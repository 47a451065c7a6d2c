/*
 * Declares a factory whose create method supplies a BehaviorListener.
 */
package com.tencent.news.list.framework

import com.tencent.news.list.framework.behavior.BehaviorListener

interface BehaviorFactory {
    fun create(): BehaviorListener
}
