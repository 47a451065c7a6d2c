package com.tencent.news.biz.push.api

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.qnrouter.annotation.Api

/**
 * 推送视图工厂接口
 * 用于创建推送引导视图
 */
@Api
interface PushViewFactoryApi {
    /**
     * 创建推送引导视图
     * @param context 上下文
     * @param root 根视图
     * @return 推送视图实例
     */
    fun createPushView(
        context: Context,
        id: String,
        isPush: Boolean,
        root: ViewGroup
    ): PushGuideView
}
