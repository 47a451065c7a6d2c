/*
 * Single-method contract for anything that reports whether it is enabled.
 */
package com.tencent.news.ui.listitem.type

interface Visibility {
    fun isEnabled(): Boolean
}
