/*
 * Takes a Context and VideoEditParams and returns a TNRepluginUtil.DownloadCallback for the caller
 * to hold.
 */
package com.tencent.news.biz.weibo.api

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.replugin.util.TNRepluginUtil
import com.tencent.news.videoeditor.VideoEditParams

@Api
interface WeiboPluginLoader {
    fun loadPlugin(context: Context, params: VideoEditParams): TNRepluginUtil.DownloadCallback
}
