/*
 * Declares an @Api contract for reporting a key and value under a tag.
 */
package com.tencent.news.ui.debug

import com.tencent.news.qnrouter.annotation.Api

@Api
interface DebugReporter {
    fun report(key: String, value: String, tag: String)
}
