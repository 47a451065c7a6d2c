/*
 * Initializes ShadowHook in UNIQUE mode, where each target function may be hooked only once. An
 * init return of 0 counts as success.
 */
package com.tencent.news.baseline.hook.entry

import androidx.annotation.Keep
import com.bytedance.shadowhook.ShadowHook

@Keep
object NativeInlineHookEntry : INativeHookEntry() {

    override fun initialize(): Boolean {
        val config: ShadowHook.Config = ShadowHook.ConfigBuilder()
            .setMode(ShadowHook.Mode.UNIQUE)
            .build()
        return ShadowHook.init(config) == 0
    }
}
