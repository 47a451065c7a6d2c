/*
 * Initialization succeeds only when ByteHook.ʽ() returns 0.
 */
package com.tencent.news.baseline.hook.entry

import androidx.annotation.Keep
import com.bytedance.android.bytehook.ByteHook

@Keep
object NativePltHookEntry : INativeHookEntry() {
    override fun initialize(): Boolean = ByteHook.ʽ() == 0
}
