package com.tencent.news.redirect.processor.newsjump.special

import com.tencent.news.qnrouter.component.request.ComponentRequest

/**
 * Returns the request's "passThroughParams" extra as a string map when it is a mutable map, and
 * null for a missing entry or any other type.
 */
object PassThroughParams {
    fun getPassThroughParams(request: ComponentRequest): Map<String, String>? {
        val any = request.extraMap["passThroughParams"]
        if (any is MutableMap<*, *>) {
            return any as Map<String, String>
        }
        return null
    }
}
