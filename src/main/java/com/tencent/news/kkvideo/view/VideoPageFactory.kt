/*
 * Router-annotated contract for getting a VideoPage for a Context; findPage alone may return null.
 */
package com.tencent.news.kkvideo.view

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoPageFactory {
    fun create(context: Context): VideoPage
    fun findPage(context: Context): VideoPage?
    fun createPage(context: Context, showNearVideoRecommend: Boolean): VideoPage
}
