/*
 * Serializable app description whose Kotlin properties map to snake_case JSON keys.
 */
package com.tencent.news.core.tads.olympic

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Package name and version are required, while appSource defaults to 2 and both SDK versions
 * default to 0.
 */
@Serializable
data class AppInfo(
    @SerialName("app_package_name")
    val appPackageName: String,
    @SerialName("app_source")
    val appSource: Int = 2,
    @SerialName("app_version")
    val appVersion: String,
    @SerialName("contract_sdk_version")
    val contractSdkVersion: Int = 0,
    @SerialName("sdk_version")
    val sdkVersion: Int = 0,
) : IKmmKeep
