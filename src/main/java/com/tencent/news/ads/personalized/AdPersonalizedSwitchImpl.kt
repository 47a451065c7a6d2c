/*
 * Exposes the personalized ad switch through AdPersonalizedSwitch storage. isEnabled reads only
 * the device value, and updateSwitches writes only the values that are non-null.
 */
package com.tencent.news.ads.personalized

import com.tencent.news.ads.api.personalized.PersonalizedAdSwitch
import com.tencent.news.qnrouter.annotation.Service

/**
 * 默认实现：复用 [AdPersonalizedSwitch] 的本地存储。
 */
@Service
class AdPersonalizedSwitchImpl : PersonalizedAdSwitch {

    override fun isEnabled(): Boolean {
        return AdPersonalizedSwitch.getDeviceStatus()
    }

    override fun updateSwitches(device: Boolean?, user: Boolean?) {
        device?.let { AdPersonalizedSwitch.setDeviceStatus(it) }
        user?.let { AdPersonalizedSwitch.setUserStatus(it) }
    }
}
