/*
 * Exposes the fixed "show_add_tag" key as a static call usable from Java.
 */
package com.tencent.news.biz.morningpost.cell

object MorningPostConstants {

    @JvmStatic
    fun getShowAddTag(): String {
        return "show_add_tag"
    }
}
