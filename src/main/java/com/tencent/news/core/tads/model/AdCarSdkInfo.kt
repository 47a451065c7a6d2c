package com.tencent.news.core.tads.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ADSDK 布局信息
 */
@Serializable
data class AdCarSdkInfo(

    /**
     * ADSDK 引擎版本
     */
    @SerialName("engine_version_name")
    var engineVersionName: String = "",

    /**
     * ADSDK 引擎的版本ID
     */
    @SerialName("engine_version_id")
    var engineVersionId: Long = 0L,

    /**
     * ADSDK 依赖的模型文件
     */
    @SerialName("preload_models")
    var preloadModels: List<com.tencent.news.core.tads.model.AdPreloadModel>? = null,
) : IKmmKeep
