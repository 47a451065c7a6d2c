/*
 * Interface marked @Api that builds a View for a given Context.
 */
package com.tencent.news.shortvideo.api

import android.content.Context
import android.view.View
import com.tencent.news.qnrouter.annotation.Api

@Api
interface ShortVideoViewFactory {
    fun createView(ctx: Context): View
}
