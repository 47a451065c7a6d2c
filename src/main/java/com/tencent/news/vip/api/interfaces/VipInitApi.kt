/*
 * Declares a single no-argument init entry point for the VIP module.
 */
package com.tencent.news.vip.api.interfaces

import com.tencent.news.qnrouter.annotation.Api

/**
 * VIP 模块初始化
 */
@Api
interface VipInitApi {
    fun init()
}
