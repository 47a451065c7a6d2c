/*
 * Declares an @Api interface with a single no-argument init call.
 */
package com.tencent.news.focus.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface FocusLifecycleApi {

    fun init()
}
