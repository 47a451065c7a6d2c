package com.tencent.news.dynamicfeature.interfaces

import android.content.Context
import android.content.res.Resources
import com.tencent.news.qnrouter.annotation.Api

/**
 * Feature生命周期接口
 */
@Api
interface FeatureLifecycle {

    /**
     * Feature安装前的准备工作
     */
    fun onBeforeInstall(context: Context)

    /**
     * Feature安装后的初始化
     *
     * @param featureResources Feature的Resources对象
     */
    fun onInstall(context: Context, featureResources: Resources)

    /**
     * Feature加载完成
     */
    fun onLoad(context: Context)

    /**
     * Feature卸载后的清理
     */
    fun onUnload(context: Context)

    /**
     * Feature是否已加载（onLoad 已调用）。
     */
    fun isLoaded(): Boolean
}
