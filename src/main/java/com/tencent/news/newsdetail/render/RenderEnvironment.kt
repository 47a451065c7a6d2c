package com.tencent.news.newsdetail.render

import android.content.Context
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.font.api.FontService
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.view.DimenUtils

/**
 * 渲染环境 - 封装所有运行时信息
 */
interface RenderEnvironment {
    /** 页面唯一标识 */
    val pageTag: String

    /** 上下文：优先使用当前Activity，否则使用Application Context */
    val context: Context
        get() = ActivityMonitor.getCurrentAliveActivity() ?: AppUtil.getGlobalApplication()

    /** 当前字体，取不到时为 "system" */
    val fontFamily: String
        get() = Services.get(FontService::class.java)?.getCurrentFontPath() ?: "system"

    /** 渲染宽度(px)，默认屏幕宽度 */
    val width: Int
        get() = context.resources.displayMetrics.widthPixels

    /** 渲染高度(px)，默认屏幕高度 */
    val height: Int
        get() = context.resources.displayMetrics.heightPixels

    /** 屏幕密度 */
    val density: Float

    /** 顶部偏移(详情页取列表模式 ListModeApi.getListType) */
    val topOffset: Int

    /** 内容区域水平内边距(dp) */
    val paddingDp: Int

    /** 内容区域宽度(px) = 渲染宽度 - 左右内边距 */
    val contentWidth: Int
        get() = width - DimenUtils.dpToPx(paddingDp * 2)

    /** 内容区域宽度（适配单位） */
    val contentWidthDp: Int
        get() = AdaptStrategy.DensityUtils.pxToSystemDp(contentWidth)

    /** 内容区域高度（适配单位） = 渲染高度 - 50dp - 45dp */
    val contentHeight: Int
        get() = AdaptStrategy.DensityUtils.pxToSystemDp(height - DimenUtils.dpToPx(50) - DimenUtils.dpToPx(45))
}
