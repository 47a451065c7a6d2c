/*
 * Serializable response: a ret code defaulting to -1 and a nullable list of per-city animation
 * entries.
 */
package com.tencent.news.utilshelper

import java.io.Serializable

/**
 * 多城市的天气动画配置返回数据结构
 */
data class CityWeatherAnimDataResp(
        // 默认 -1
        val ret: Int = -1,

        // 每个皮肤的配置
        val skins: List<CityWeatherAnimData>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -8493584022021422524
    }
}
