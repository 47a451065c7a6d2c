/*
 * Reads the channel-subscription prompt settings from a remote config item and uses only the first
 * entry of its list. When nothing has loaded, each setting falls back to a built-in default. The
 * device vendor is mapped to one of a fixed set of names, and that name is matched against a
 * comma-separated vendor allowlist taken from the same entry. The channel allowlist comes from the
 * content config instead.
 */
package com.tencent.news.ui.my.channelsubsciption

import com.tencent.news.config.NewsConfigHolder
import com.tencent.news.config.rdelivery.RDeliveryConfigItem
import com.tencent.news.utils.platform.DeviceBrandUtil
import java.util.concurrent.TimeUnit

/**
 * @描述: 频道推送订阅配置
 */
object ChannelSubscriptionConfigs {

    /**
     * 获取订阅配置
     */
    val configIns by lazy {
        // Built on the first read of configIns, then reused; Kotlin's default lazy is
        // synchronized.
        RDeliveryConfigItem(
            ChannelSubscriptionConfigList::class.java,
            "channel_subscription_settings",
        )
    }

    /**
     * 厂商名称，用于匹配厂商白名单
     */
    const val VENDOR_HONOR = "Honor"

    /**
     * These names must exactly equal the allowlist entries, because the match in
     * isVendorInWhitelist is exact and case-sensitive.
     */
    const val VENDOR_HUAWEI = "Huawei"
    const val VENDOR_XIAOMI = "Xiaomi"
    const val VENDOR_OPPO = "Oppo"
    const val VENDOR_VIVO = "Vivo"
    const val VENDOR_OTHERS = "Others"

    /**
     * 是否启用频道订阅引导, 如果配置表没有获取到数据，则保持开关是启用的
     */
    fun isEnableChannelSubscriptionTip() = getConfig()?.is_enable_channel_subscription_tip ?: true

    /**
     * 频道订阅引导显示延迟，启动后多少秒之后再尝试显示引导
     */
    fun getTipBootDelayMillis(): Long {
        // If there is no config, 30 seconds is used, which gives 30000 ms.
        return TimeUnit.SECONDS.toMillis(getConfig()?.get_channel_subscription_tip_boot_second ?: 30)
    }

    /**
     * 频道订阅引导消失延迟，显示引导后多少秒自动隐藏引导
     */
    fun getTipDismissDelayMillis(): Long {
        // If there is no config, 10 seconds is used, which gives 10000 ms.
        return TimeUnit.SECONDS.toMillis(getConfig()?.get_channel_subscription_tip_dismiss_delay_second ?: 10)
    }

    /**
     * 当前频道id，是否在后台配置的白名单中
     * @param channelId 频道id
     */
    fun isChannelInWhiteList(channelId: String): Boolean {
        // 后台配置的白名单列表
        val whiteIdList = NewsConfigHolder.loadContentConfig().channelSubscription?.whiteList
        // A null list, an empty list or no matching id gives false; == true turns the nullable
        // result into a Boolean.
        return whiteIdList?.any { it.id == channelId } == true
    }

    /**
     * 检查当前厂商内，是否允许提示频道推送订阅
     */
    fun isVendorInWhitelist(): Boolean {
        val vendor = getVendorName()
        // With no config, the empty string splits into a single empty entry, which never matches a
        // vendor name, so no vendor is allowed.
        val allowVendors = getConfig()?.get_channel_subscription_vendor_whitelist ?: ""
        // Entries are not trimmed, so "Oppo, Vivo" yields " Vivo", which does not match Vivo.
        val allowVendorList = allowVendors.split(",")
        return allowVendorList.contains(vendor)
    }

    /**
     * 获取当前厂商的名称
     */
    fun getVendorName() = when {
        // The first check that passes wins, so a device for which both isHonor and hasEmui are
        // true is reported as Honor.
        DeviceBrandUtil.isHonor() -> VENDOR_HONOR
        DeviceBrandUtil.hasEmui() -> VENDOR_HUAWEI
        DeviceBrandUtil.isXiaomiFamily() -> VENDOR_XIAOMI
        DeviceBrandUtil.isOppoFamily() -> VENDOR_OPPO
        DeviceBrandUtil.isVivo() -> VENDOR_VIVO
        else -> VENDOR_OTHERS
    }

    /**
     * 拿到频道订阅配置，默认读取配置列表的第一个
     */
    fun getConfig(): ChannelSubscriptionConfig? {
        // This is null when nothing has been fetched, and then getConfig returns null.
        val list = configIns.value

        // 目前只用一个配置
         return list?.firstOrNull()
    }
}
