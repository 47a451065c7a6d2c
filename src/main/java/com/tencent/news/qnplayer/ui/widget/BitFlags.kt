/*
 * Global bit mask that callers set and clear; LongPressGuide's delayed task shows no guide while
 * it is positive.
 */
package com.tencent.news.qnplayer.ui.widget

object BitFlags {
    var flags = 0

    fun isSet() = flags > 0

    @JvmStatic
    fun addFlags(flag: Int) {
        flags = flags or flag
    }

    @JvmStatic
    fun removeFlags(flag: Int) {
        flags = flags and flag.inv()
    }
}
