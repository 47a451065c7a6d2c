package com.tencent.renews.network.base.command

/**
 * Returns the same builder, so calls can keep chaining; an empty map adds nothing.
 */
fun <R : Any> TNRequestBuilder<R>.addBodyParams(params: Map<String, String>) = also {
    for ((key, value) in params.entries) {
        it.addBodyParams(key, value)
    }
}

// Elapsed time of the request's performance record, or -1 when none applies.
fun TNRequest<Any>?.getCostTime(): Long = this?.performance?.run {
    when {
        // Only type 1 yields a duration; any other type, or a null request or performance, gives
        // -1.
        this.type == 1 -> endTime - startTime
        else -> -1L
    }
} ?: -1L
