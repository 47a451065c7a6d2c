/*
 * Creates a full-screen VideoRenderer and an optional bottom bar for a context.
 */
package com.tencent.news.video.api

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoFullScreenFactory {
    fun createController(context: Context): VideoRenderer
    fun createBottomBar(context: Context): VideoEndCover?
}
