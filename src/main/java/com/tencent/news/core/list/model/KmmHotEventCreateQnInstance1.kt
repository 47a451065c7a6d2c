/*
 * Factory object; each invocation returns a new KmmHotEvent typed as HotEvent2.
 */
package com.tencent.news.core.list.model

internal object KmmHotEventCreateQnInstance1 : (() -> HotEvent2) {
    override fun invoke(): HotEvent2 {
        return KmmHotEvent()
    }
}
