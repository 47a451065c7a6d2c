/*
 * Immutable value holding app, device, platform and push passthrough fields for a network request;
 * kotlinx.serialization derives its encoder from it, so renaming a property changes the serialized
 * key.
 */
package com.tencent.news.core.tads.olympic

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

/**
 * KMM 奥运广告网络请求参数。
 */
@Serializable
data class AdKmmOlympicNetParams(

    val appPackageName: String,           // 包名
    val appVersion: String,               // 应用版本
    val qimeiId: String,                  // QIMEI ID
    val taid: String,                     // TA ID
    val osType: Int,                      // 系统类型
    val pf: String,                       // 平台
    val pushAdPassthroughInfo: List<String>  // 推送广告透传数据

) : IKmmKeep {
    companion object {

    }
}
