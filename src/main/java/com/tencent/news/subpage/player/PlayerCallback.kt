/*
 * Declares one callback with no arguments and no result, run through execute.
 */
package com.tencent.news.subpage.player

interface PlayerCallback {
    fun execute()
}
