package com.tencent.news.live.common.service

import com.tencent.ilive.LiveConfig

/**
 * sdk的类型提供者
 */
 interface SdkTypeProvider {
    /**
     * 获取到对应sdk的类型
     */
    fun getSdkType(): LiveConfig.SDKType
}
