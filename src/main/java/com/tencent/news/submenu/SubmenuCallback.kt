/*
 * A single-method fun interface, so a Kotlin lambda can implement it.
 */
package com.tencent.news.submenu

fun interface SubmenuCallback {
    fun onSubmenuEvent()
}
