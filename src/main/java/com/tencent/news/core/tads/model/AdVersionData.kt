package com.tencent.news.core.tads.model

/**
 * 版本信息
 */
data class AdVersionData(
    var pf: String,
    var ver: String,
    var appVersion: String,
    var wxVersion: String? = "",
    var wxOpenSdkVersion: String? = "",
    var dynamicSDKVersion: String? = "",
    var dynamicJsBundleVersion: String? = ""
)
