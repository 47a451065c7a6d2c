package com.tencent.news.biz.push.api

import android.content.Context
import android.view.View
import com.tencent.news.qnrouter.annotation.Api

/**
 * 推送设置引导弹窗能力
 */
@Api
interface PushGuideDialogApi {

    /**
     * 显示推送设置引导弹窗
     *
     * @param context 页面上下文
     * @param source 引导来源标识
     */
    fun showPushGuideDialog(context: Context?, source: String)

    /**
     * 尝试按 [source] 弹出推送设置引导弹窗。
     *
     * @param context 关联页面上下文
     * @param source 弹窗来源标识
     * @param anchor 锚点 View
     * @param extraParams 额外参数
     */
    fun tryShowFocusPushGuideDialog(
        context: Context? = null,
        source: String,
        anchor: View? = null,
        extraParams: Map<String, String>? = null,
    ): Boolean
}
