/*
 * Declares the open, context-change and close operations for the short-video page, and is marked
 * @Api for the router.
 */
package com.tencent.news.kkvideo.shortvideov2.api

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
interface ShortVideoApi {

    fun open(activityContext: Context?)

    fun onContextChanged(newContext: Context?)

    fun close()

}
