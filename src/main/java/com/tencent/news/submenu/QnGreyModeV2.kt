/*
 * Holds the remotely delivered grey-mode V2 config and answers, for each config key, whether grey
 * mode applies. Registered SubmenuCallbacks are notified through configHolder's callback.
 * shouldShow checks a local switch first, then the master switch, then the per-key item.
 */
package com.tencent.news.submenu

import com.tencent.news.config.rdelivery.RDeliveryConfigItem
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.model.pojo.ContextInfoHolder
import com.tencent.news.qnchannel.api.ChannelConfigKey
import com.tencent.news.utils.SwitchPrefs
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 灰度模式V2
 */
object QnGreyModeV2 {

    /**
     * Copy-on-write, so notifying iterates a snapshot while listeners may be added or removed.
     */
    val listeners = CopyOnWriteArrayList<SubmenuCallback>()

    val configHolder = RDeliveryConfigItem(
        ConfigList::class.java,
        "grey_mode_v2"
    ) {
        notifyListeners()
    }

    fun notifyListeners() {
        listeners.iterator().forEach { it.onSubmenuEvent() }
    }

    /**
     * 添加变更监听器.
     */
    fun addListener(listener: SubmenuCallback): Boolean {
        // Returns false when the listener is already registered.
        return listeners.addIfAbsent(listener)
    }

    /**
     * 查询对应的配置参数
     */
    fun findConfigItem(@ChannelConfigKey key: String): ConfigItem? {
        return configHolder.value?.find { it.key == key }
    }

    /**
     * 获取配置自定义参数
     */
    fun getConfigExtra(@ChannelConfigKey key: String): String? {
        return findConfigItem(key)?.extra
    }

    /**
     * 灰度总开关, 未配置时视为开启
     */
    fun isEnabled(): Boolean {
        // A null switch value counts as enabled.
        return configHolder.switchValue != false
    }

    /**
     * 对应元素是否应启用灰度
     */
    fun shouldShow(@ChannelConfigKey key: String, holder: ContextInfoHolder?): Boolean {
        // The local switch pref wins over everything, even a disabled master switch.
        return if (SwitchPrefs.readSwitch("key_enable_app_gray_scale_mode")) {
            true
        } else if (!isEnabled()) {
            false
        } else if ("force" == key) {
            true
        } else if (key.startsWith("grey_cnt_") && holder != null) {
            // 如果指定前N个生效
            val cnt = getConfigExtra(key).toIntOrZero()
            val pos = holder.posInAllData
            val suc = cnt > 0 && pos > 0 && pos <= cnt
            val item = findConfigItem(key)
            suc && item?.switch.isTrue()
        } else {
            // key => sw
            findConfigItem(key)?.switch.isTrue()
        }
    }

    fun removeListener(listener: SubmenuCallback): Boolean {
        return listeners.remove(listener)
    }
}
