/*
 * Decides whether an ad order's drag-open interaction guide is blocked, using rules decoded once
 * from the app config key "ad_slop_guide_black_list". isForbid returns true when any rule matches
 * the order. A rule matches only if its channel, loid and sub_type each equal the order's value or
 * are "all", and its display_code equals the order's display code, its material id, or
 * "interact_type_" plus its interaction type.
 */
package com.tencent.news.core.tads.model.interact

import com.tencent.news.core.platform.api.AppConfig
import com.tencent.news.core.serializer.JsonDecodeHelper
import com.tencent.news.core.tads.model.IKmmAdOrder
import com.tencent.news.core.tads.model.getAdChannel
import com.tencent.news.core.tads.model.getAdLoid

object AdInteractBlackList {
    /**
     * Decoded lazily on first use and then cached, so the config is read only once.
     */
    private val config: List<AdInteractBlackConfig>? by lazy {
        JsonDecodeHelper.safeDecode<List<AdInteractBlackConfig>>(AppConfig.getString("ad_slop_guide_black_list"))
    }

    fun isForbid(order: IKmmAdOrder): Boolean {
        // Comparing with true makes a null rule list count as not forbidden.
        return config?.any { x -> matchWith(x, order) } == true
    }

    private fun matchWith(config: AdInteractBlackConfig, order: IKmmAdOrder): Boolean {
        return strMatch(config.channel, order.getAdChannel()) && // 渠道匹配
            strMatch(config.loid, order.getAdLoid().toString()) && // 位置匹配
            strMatch(config.sub_type, order.info.subType.toString()) && // 类型匹配
            (
                // 以下三个任一匹配即可
                config.display_code == order.adInteractDto.displayCode || //显示码
                    config.display_code == order.adInteractDto.richMediaId || //素材id
                    config.display_code == "interact_type_${order.adInteractDto.adInteractType}" // 交互引导类型
                )
    }

    /**
     * "all" acts as a wildcard; a null real value matches only "all".
     */
    private fun strMatch(config: String, real: String?): Boolean {
        if (config == "all" || config == real) {
            return true
        }
        return false
    }
}
