/*
 * Stores a context hash and tag; a null hash matches only a null context.
 */
package com.tencent.news.actionbar

import android.content.Context

/**
 * Context Tag
 */
class ContextTag(var contextHash: Int? = null, private var tag: String? = null) {

    fun matchesContext(context: Context?): Boolean {
        return contextHash == context?.hashCode()
    }

    fun getTag(): String? {
        return tag
    }
}
