package com.tencent.news.biz.push.api

import android.app.Activity
import com.tencent.news.qnrouter.annotation.Api
import org.json.JSONObject

/**
 * 推送路由服务API接口
 */
@Api
interface PushRouterApi {
    /**
     * 清除缓存数据
     */
    fun clearCache()
    /**
     * 处理Scheme跳转
     * @param activity 当前页面
     * @param schemeJson Scheme 参数
     */
    fun handleSchemeJump(activity: Activity?, schemeJson: JSONObject): Boolean
    /**
     * 页面恢复时的回调
     */
    fun onPageResume(activity: Activity?)

    /**
     * 显示推送相关的提示
     * @param tip 提示内容
     */
    fun showPushTip(activity: Activity?, tip: String?)

    /**
     * 释放资源
     */
    fun release()

    /**
     * 是否有待处理的推送消息
     */
    fun hasPendingPush(activity: Activity?): Boolean
}
