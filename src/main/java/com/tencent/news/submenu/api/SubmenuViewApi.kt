/*
 * Router-annotated API that looks up a VideoPage for an optional Android Context.
 */
package com.tencent.news.submenu.api

import android.content.Context
import com.tencent.news.kkvideo.view.VideoPage
import com.tencent.news.qnrouter.annotation.Api

@Api
interface SubmenuViewApi {

    fun getVideoPage(context: Context?): VideoPage?

}
