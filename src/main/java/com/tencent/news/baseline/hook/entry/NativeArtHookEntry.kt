package com.tencent.news.baseline.hook.entry

import androidx.annotation.Keep
import com.tencent.news.perf.so.ShareLibLoader

@Keep
object NativeArtHookEntry : INativeHookEntry() {
    override fun initialize(): Boolean {
        // These loads have no try, so a load failure escapes to the caller.
        ShareLibLoader.loadLibrary("xdl")
        ShareLibLoader.loadLibrary("c++_shared")
        ShareLibLoader.loadLibrary("robust")
        return true
    }

    external fun disableVerification(): Boolean

    external fun useNterpFor14BootImage(): Boolean
}
