/*
 * Supplies placeholder device info when none is configured: SDK version 0, and "[NotSet]" for both
 * model and brand.
 */
package com.tencent.rdelivery.reshub.core

import com.tencent.rdelivery.reshub.api.ConfigProvider

/**
 * 信息未设置时的默认实现，返回占位值。
 */
internal class NotSetInfo : ConfigProvider {
    override fun getSdkVersion(): Int {
        return 0
    }

    override fun getModelName(): String {
        return "[NotSet]"
    }

    override fun getBrand(): String {
        return "[NotSet]"
    }
}
