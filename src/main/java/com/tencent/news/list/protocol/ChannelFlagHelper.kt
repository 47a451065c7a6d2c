/*
 * Tests bit 0 of a flags int: 5 gives true, 4 false.
 */
package com.tencent.news.list.protocol

object ChannelFlagHelper {
    // 判断最低位是否被置位
    @JvmStatic
    fun isFlagSet(flags: Int): Boolean {
        return (flags and 1) == 1
    }
}
