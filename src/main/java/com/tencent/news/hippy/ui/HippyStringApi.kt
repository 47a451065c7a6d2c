/*
 * Maps a string key to its resolved value, or to null.
 */
package com.tencent.news.hippy.ui

import com.tencent.news.qnrouter.annotation.Api

@Api
interface HippyStringApi {

    fun resolveKey(key: String): String?
}
