/*
 * Declares an @Api interface with one no-argument clear call and no result.
 */
package com.tencent.news.focus.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface FocusCleaner {
    fun clear()
}
