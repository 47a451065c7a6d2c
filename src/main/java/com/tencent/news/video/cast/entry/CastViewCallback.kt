/*
 * Single-method callback through which a cast entry view is handed to its controller.
 */
package com.tencent.news.video.cast.entry

import android.view.View

/** 投屏入口控制组件回调 */
fun interface CastViewCallback {
    fun bindView(view: View?)
}
