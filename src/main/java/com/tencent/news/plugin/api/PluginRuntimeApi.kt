package com.tencent.news.plugin.api

import android.app.Activity
import android.os.Bundle
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.replugin.util.TNRepluginUtil

/**
 * 插件运行对外服务接口
 */
@Api
interface PluginRuntimeApi {
    /**
     * 根据插件包名启动插件
     *
     * @param packageName         插件包名
     * @param jumpAction          跳转标识
     * @param downloadCallback    插件下载回调
     * @param activity            发起启动的Activity
     * @param startActivity       true表示启动插件；false表示仅做下载不启动
     * @param showDownloadingView 展示下载中的界面
     * @return 返回true表示拉起成功，否则拉起失败
     */
    fun launchPlugin(
        packageName: String?,
        jumpAction: Int,
        downloadCallback: TNRepluginUtil.DownloadCallback?,
        activity: Activity?,
        startActivity: Boolean,
        showDownloadingView: Boolean
    ): Boolean

    /**
     * 调用插件的方法
     *
     * @param pluginId      插件id
     * @param target        调用目标
     * @param action        操作名称
     * @param params        调用插件的参数信息
     * @param callInterface 回调
     */
    fun invokePluginRuntime(
        pluginId: String,
        target: String,
        action: String,
        params: Bundle?,
        callInterface: IPluginRuntimeService.IReflectPluginRuntimeResponse?
    ): Bundle?

    /**
     * 获取插件启动的bundle参数
     *
     * @param packageName 插件包名
     */
    fun getPluginExtras(packageName: String?): Bundle?
}
