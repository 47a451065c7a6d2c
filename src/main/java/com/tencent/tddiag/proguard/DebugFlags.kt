package com.tencent.tddiag.proguard

import com.tencent.tddiag.util.DiagLogger

/**
 * Whether the app is a debuggable build; null until init reads it. Failures are rethrown unless
 * this is false.
 */
internal object DebugFlags {
    @Volatile
    var isDebuggable: Boolean? = null
}

/**
 * Runs [block]; a failure is rethrown in a debuggable build, else logged.
 */
internal inline fun tryRun(tag: String, block: () -> Unit) {
    try {
        block()
    } catch (t: Throwable) {
        if (DebugFlags.isDebuggable != false) throw t
        DiagLogger.error("tddiag.$tag", "run error", t)
    }
}
