package com.tencent.news.interaction

import android.content.Context
import android.view.View
import com.tencent.news.qnrouter.annotation.Api

/**
 * 点赞拦截器 API，统一处理点赞的登录检查和事件上报
 */
@Api
interface ThumbUpInterceptor {

    /**
     * 执行点赞操作，根据配置决定是否需要登录
     * @param context 上下文，用于登录校验
     * @param view 点击的 View，用于上报
     * @param forAccount 是否为账号相关操作
     * @param callback 登录成功或无需登录后执行的回调
     * @return 是否执行了点赞操作
     */
    fun performThumbUp(context: Context?, view: View? = null, forAccount: Boolean = true, callback: () -> Unit): Boolean

    /**
     * 点赞操作，不涉及账号
     * @param context 上下文，用于登录校验
     * @param view 点击的 View，用于上报
     * @param callback 登录成功或无需登录后执行的回调
     * @return 是否执行了点赞操作
     */
    fun thumbUp(context: Context?, view: View? = null, callback: () -> Unit): Boolean

    /**
     * 执行点赞操作并返回回调的结果
     * @param context 上下文，用于登录校验
     * @param view 点击的 View，用于上报
     * @param callback 检查通过后执行的回调
     * @return 是否成功执行了点赞操作
     */
    fun thumbUpForResult(context: Context?, view: View?, callback: () -> Boolean): Boolean

    /**
     * 检查点赞是否需要登录
     * @return 是否需要登录
     */
    fun isLoginRequired(): Boolean

    /**
     * 检查点赞的登录条件是否满足
     * @return 无需登录或用户已登录时返回 true，否则返回 false
     */
    fun isLoginReady(): Boolean
}
