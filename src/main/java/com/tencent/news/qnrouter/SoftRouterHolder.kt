package com.tencent.news.qnrouter

import java.lang.ref.SoftReference

/**
 * Holds a [ModuleLoadListener] through a soft reference.
 */
object SoftRouterHolder {
    /**
     * Never assigned here, so cached stays null.
     */
    private var cache: SoftReference<ModuleLoadListener>? = null
    val cached: ModuleLoadListener?
        get() = cache?.get()

}
