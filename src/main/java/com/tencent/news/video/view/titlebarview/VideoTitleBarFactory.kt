/*
 * Router API that builds a video title bar from a context, which may be null, and a layout value.
 */
package com.tencent.news.video.view.titlebarview

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoTitleBarFactory {
    fun createTitleBar(context: Context?, layout: Int): BaseVideoTitleBar
}
