package com.tencent.news.service

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

/**
 * APK 链接策略服务接口
 * 用于检查是否禁止打开特定的 APK 链接
 */
@Api
interface ApkLinkPolicy {
    /**
     * 是否禁止打开 APK 链接
     * @param context 上下文
     * @param linkUrl 链接地址
     * @return 是否禁止
     */
    fun isForbidOpenApkLink(context: Context?, linkUrl: String?): Boolean

    /**
     * 获取功能开关
     * @return 是否启用
     */
    fun isPolicyEnabled(): Boolean

    /**
     * 获取链接地址
     */
    fun getLinkUrl(): String?
    /**
     * 获取策略模式
     * @return 是否为测试模式
     */
    fun isTestMode(): Boolean
}
