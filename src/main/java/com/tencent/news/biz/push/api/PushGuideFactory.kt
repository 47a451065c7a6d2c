package com.tencent.news.biz.push.api

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

/**
 * 推送引导功能工厂接口
 */
@Api
interface PushGuideFactory {

    /**
     * 创建推送引导控制器
     *
     * @param context 上下文
     * @return 推送引导控制器实例
     */
    fun createPushGuide(context: Context): PushGuideController

    /**
     * 创建推送启用状态检查器
     *
     * @param context 上下文
     * @return 推送启用检查器实例
     */
    fun create(context: Context): PushEnabledChecker

    /**
     * 创建推送开关引导控制器
     *
     * @param context 上下文
     * @return 推送开关引导控制器实例
     */
    fun createPushSwitchGuide(context: Context): PushGuideController

}
