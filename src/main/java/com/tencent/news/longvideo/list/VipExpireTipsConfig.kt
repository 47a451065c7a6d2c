/*
 * Serializable holder of VIP expiry tip settings; every field is nullable, so each may be absent.
 */
package com.tencent.news.longvideo.list

import java.io.Serializable

internal data class VipExpireTipsConfig(
    val activationThreshold: Int?,
    val expireThreshold: Int?,
    val showInterval: Int?,
    val stayTime: Int?,
    val tips: String?,
    val androidLottieUrl: String?,
) : Serializable
