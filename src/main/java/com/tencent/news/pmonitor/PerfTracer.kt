package com.tencent.news.pmonitor

internal object PerfTracer {
    private val map = hashMapOf<String, Long>()

    // No-op tracing hook.
    fun begin(name: String) {
    }

    // No-op tracing hook.
    fun end(name: String) {
    }
}
