/*
 * Holds an optional tag string, returned by getTag.
 */
package com.tencent.news.actionbar

class TagHolder(key: Int? = null, private var tag: String? = null) {
    fun getTag(): String? {
        return tag
    }
}
