/*
 * Contract for applying a LiveConfig, with the SDK type reported through SdkTypeProvider.
 */
package com.tencent.news.live.common.service

import com.tencent.ilive.LiveConfig

interface LiveConfigInitializer : SdkTypeProvider {
    fun init(config: LiveConfig)
}
