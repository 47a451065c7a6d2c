package com.tencent.news.barskin

import java.io.Serializable

/**
 * 皮肤资源配置实体对象
 */
data class SkinResConfig(
    val channel: String = "",     // 频道
    val resPackageName: String = "", // 资源包名
    val start: String = "",       // 起始
    val end: String = ""          // 结束
) : Serializable
