/*
 * Supplies settings for the member-expiry renewal tip from a remote config item whose value is a
 * list, of which only entry 0 is read. Each property is computed once, on first access, by `lazy`,
 * so a config value that changes later is not seen by a property already read. Each property falls
 * back to a fixed default when no value or no first entry is found. The on/off switch is read on
 * its own under the same key.
 */
package com.tencent.news.longvideo.list

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.config.rdelivery.RDeliveryConfigItem
import com.tencent.news.utils.lang.CollectionUtils

/**
 * 会员即将过期续费提示弹窗的动态配置
 */
object VipExpireTipsConfigHelper {

    /**
     * 动态配置
     */
    internal val instance: RDeliveryConfigItem<VipExpireTipsConfigList> by lazy {
        // Built from the list class to parse into, the config key, and a JSON array string in the
        // shape of that list.
        RDeliveryConfigItem(
            VipExpireTipsConfigList::class.java,
            "vip_expire_tips_config",
            """[
                        {
                            "activationThreshold": 10,
                            "expireThreshold": 3,
                            "showInterval": 2,
                            "stayTime": 5,
                            "tips": "5天后到期，即刻续费享专属优惠！",
                            "lottieUrl": "https://cdn.news.example/resources/news_ios/commonfile/20230629154113/group_vip.lottie"
                        }
                       ]"""
        )
    }

    /**
     * 会员高活守城标准 Int类型
     */
    val activationThreshold: Int by lazy {
        // If the value or entry 0 is null, the result is 10.
        instance.value?.let { CollectionUtils.safeGet(it, 0) }?.activationThreshold ?: 10
    }

    /**
     * 流失预警剩余会员天数标准 Int类型
     */
    val expireThreshold: Int by lazy {
        instance.value?.let { CollectionUtils.safeGet(it, 0) }?.expireThreshold ?: 3
    }

    /**
     * 会员到期提示展示间隔 Int类型
     */
    val showInterval: Int by lazy {
        instance.value?.let { CollectionUtils.safeGet(it, 0) }?.showInterval ?: 2
    }

    /**
     * 会员到期提示展示时长 Int类型
     */
    val stayTime: Int by lazy {
        instance.value?.let { CollectionUtils.safeGet(it, 0) }?.stayTime ?: 5
    }

    /**
     * 会员到期提示文案 String类型
     */
    val tips: String by lazy {
        instance.value?.let { CollectionUtils.safeGet(it, 0) }?.tips ?: "5天后到期，即刻续费享专属优惠！"
    }

    /**
     * 会员到期提示Lottie资源url String类型
     */
    val lottieUrl: String by lazy {
        instance.value?.let { CollectionUtils.safeGet(it, 0) }?.androidLottieUrl ?: "https://cdn.news.example/resources/news_ios/commonfile/20230629121301/group_vip.lottie"
    }

    /**
     * 是否开启提示静默关闭功能，获取不到配置默认播放提示。Boolean类型
     */
    val enableShowExpireTips: Boolean by lazy {
        // The default of true means the tip stays enabled when the switch cannot be read.
        RDConfig.getSwitch("vip_expire_tips_config", true)
    }
}
