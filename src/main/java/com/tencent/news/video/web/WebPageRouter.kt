/*
 * Router API that classifies URLs and opens a web page with a bottom margin in pixels.
 */
package com.tencent.news.video.web

import android.content.Context
import androidx.annotation.Px
import com.tencent.news.qnrouter.annotation.Api

@Api
interface WebPageRouter {
    fun isWebUrl(url: String): Boolean

    fun shouldOpenExternal(url: String): Boolean

    /**
     * Both flags default to true when Kotlin callers omit them.
     */
    fun gotoWebPage(
        context: Context,
        page: String,
        @Px bottomMargin: Int,
        isAdapterClose: Boolean = true,
        isOpenGesture: Boolean = true
    )
}
