package com.tencent.news.core.tads.model.interact

import kotlinx.serialization.Serializable

/**
 * 拖动式打开 视频交互引导的黑名单配置配置
 */
@Serializable
internal data class AdInteractBlackConfig(
    val channel: String = "",
    val loid: String = "",
    val sub_type: String = "",
    val display_code: String = ""
)
