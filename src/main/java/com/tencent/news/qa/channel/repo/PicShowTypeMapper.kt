/*
 * Maps show types between local and remote forms: 1200 differs by direction, 1201 becomes 603
 * either way, and any other value passes through unchanged.
 */
package com.tencent.news.qa.channel.repo

object PicShowTypeMapper {

    fun toLocalShowType(showType: Int): Int {
        return when (showType) {
            1200 -> 599
            1201 -> 603
            else -> showType
        }
    }

    fun toRemoteShowType(showType: Int): Int {
        return when (showType) {
            1200 -> 801
            1201 -> 603
            else -> showType
        }
    }
}
