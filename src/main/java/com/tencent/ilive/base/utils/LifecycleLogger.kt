/*
 * Logs lifecycle messages at info level, with "lifecycle" prepended to the given tag.
 */
package com.tencent.ilive.base.utils

import com.tencent.falco.base.libapi.log.Logger2

object LifecycleLogger {
    fun logLifecycle(tag: String, message: String) {
        Logger2.i("lifecycle$tag", message)
    }
}
