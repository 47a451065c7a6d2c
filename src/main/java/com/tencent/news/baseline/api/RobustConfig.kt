/*
 * Parcelable configuration that RobustEngine.start reads to decide which protections to enable;
 * each nullable sub-config, when null, leaves its feature off.
 */
package com.tencent.news.baseline.api

import android.os.Parcelable
import androidx.annotation.Keep
import com.tencent.news.baseline.api.configs.DexVerificationConfig
import com.tencent.news.baseline.api.configs.ReceiverAnrAvoidingConfig
import com.tencent.news.baseline.api.configs.ServiceAnrAvoidingConfig
import com.tencent.news.baseline.api.configs.TvkTextureViewAsyncReleaseConfig
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation from the constructor properties, so every
 * sub-config type must itself be parcelable.
 */
@Keep
@Parcelize
data class RobustConfig(
    // 直接禁用所有
    val disableAll: Boolean,
    // 开启 Service ANR 规避
    val serviceAnr: ServiceAnrAvoidingConfig?,
    // 开启 Receiver ANR 规避
    val receiverAnr: ReceiverAnrAvoidingConfig?,
    // 跳过Dex校验
    val dexVerificationConfig: DexVerificationConfig?,
    // 异步释放TextureView
    val textureViewAsyncReleaseConfig: TvkTextureViewAsyncReleaseConfig?
) : Parcelable
