package com.tencent.news.dynamicfeature.event

/**
 * 预装 Feature 全部安装完成后发出的事件。
 *
 * @param success 是否全部安装成功
 */
data class AllBuiltinFeatureInstalledEvent(
    @JvmField
    val success: Boolean,
)
