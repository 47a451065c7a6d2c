/*
 * Router API that reports a single on/off state for some feature.
 */
package com.tencent.news.utils

import com.tencent.news.qnrouter.annotation.Api

/**
 * 是否启用的Provider
 */
@Api
interface SwitchProvider {
    fun isEnabled(): Boolean
}
