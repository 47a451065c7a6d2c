/*
 * A function object that, when invoked, calls useNterpFor14BootImage directly without
 * execAfterInitialized, so the native libraries must already be loaded.
 */
package com.tencent.news.baseline.hook

import com.tencent.news.baseline.hook.entry.NativeArtHookEntry

internal object NativeHookEntryUseNterpFor14BootImage : () -> Unit {
    override fun invoke() {
        NativeArtHookEntry.useNterpFor14BootImage()
    }
}
