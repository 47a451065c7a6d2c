/*
 * Reads each remote feature switch once, on first access, and exposes the switches as getters,
 * plus a check of whether a picture show type is barred from preloading.
 */
package com.tencent.news.utilshelper

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.platform.DeviceBrandUtil

/**
 * Description: 异步请求功能的开关控制
 */
object NewsChannelAsyncConfig {

    /**
     * 是否开启异步请求
     */
    private val enableAsyncRequest by lazy {
        // Lazy, so the switch is read once per process, and a missing key defaults to true.
        getRemoteSwitch("enableAsyncRequest")
    }

    /**
     * 是否启用预加载 DataHolder
     */
    private val enablePreloadDataHolder by lazy {
        getRemoteSwitch("enablePreloadDataHolder")
    }

    /**
     * 是否异步处理关注结果
     */
    private val processFocusResultAsync by lazy {
        getRemoteSwitch("processFocusResultAsync")
    }

    /**
     * 禁止预加载图片的图片类型
     */
    private val forbidPreloadPicShowType by lazy {
        RDConfig.getData("forbidPreloadPicShowType")?.configValue?.split(",")
    }

    fun isPicShowTypeForbidden(picShowType: Int): Boolean {
        // A device brand match forbids every show type before the list is looked at.
        if (DeviceBrandUtil.isEnabled()) return true
        val list = getForbidPreloadPicShowTypes() ?: return false
        // Matches as text: show type 5 with config "3,5" gives ["3","5"] and returns true; entries
        // are not trimmed, so "3, 5" would not match.
        return list.contains("$picShowType")
    }

    fun isAsyncRequestEnabled(): Boolean = enableAsyncRequest

    fun isPreloadDataHolderEnabled(): Boolean = enablePreloadDataHolder

    fun getForbidPreloadPicShowTypes() = forbidPreloadPicShowType

    fun isProcessFocusResultAsync(): Boolean = processFocusResultAsync

    /**
     * 读取远端开关配置
     */
    fun getRemoteSwitch(key: String, default: Boolean = true): Boolean =
        RDConfig.getLegacySwitch(key, default)
}
