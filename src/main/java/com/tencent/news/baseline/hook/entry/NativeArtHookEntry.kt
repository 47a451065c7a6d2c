/*
 * Loads xdl, c++_shared and robust as initialization, then exposes two native ART calls that are
 * run through execAfterInitialized.
 */
package com.tencent.news.baseline.hook.entry

import androidx.annotation.Keep
import com.tencent.news.perf.so.ShareLibLoader

@Keep
object NativeArtHookEntry : INativeHookEntry() {
    override fun initialize(): Boolean {
        // A load failure is reported to the caller as false.
        return try {
            // Any Throwable, such as an UnsatisfiedLinkError, stops loading at the first library
            // that fails.
            ShareLibLoader.loadLibrary("xdl")
            ShareLibLoader.loadLibrary("c++_shared")
            ShareLibLoader.loadLibrary("robust")
            true
        } catch (t: Throwable) {
            false
        }
    }

    external fun disableVerification(): Boolean

    external fun useNterpFor14BootImage(): Boolean
}
