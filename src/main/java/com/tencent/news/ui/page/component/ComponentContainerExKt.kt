/*
 * On teardown, detaches the layout watcher from each HangingHeaderPageScrollConsumer in the
 * container's scroll registry; other consumers are left as they are.
 */
@file:JvmName("ComponentContainerExKt")

package com.tencent.news.ui.page.component

import com.tencent.news.qndetail.scroll.ComponentContainer
import com.tencent.news.qndetail.scroll.impl.HangingHeaderPageScrollConsumer

fun ComponentContainer.onDestroy() {
    scrollRegistry.forEach {
        if (it is HangingHeaderPageScrollConsumer) {
            it.detachLayoutWatcher()
        }
    }
}
