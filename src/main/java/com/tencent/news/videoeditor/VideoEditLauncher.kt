package com.tencent.news.videoeditor

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.replugin.util.TNRepluginUtil

/**
 * description: 视频编辑入口
 */
@Api
interface VideoEditLauncher {
    /**
     * 启动视频编辑页面
     */
    fun launch(context: Context, params: VideoEditParams)

    /**
     * 带插件拉起回调的启动视频编辑页面
     */
    fun launchWithCallback(context: Context, params: VideoEditParams, callback: TNRepluginUtil.DownloadCallback)
}
