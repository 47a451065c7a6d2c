/*
 * Loads xdl, c++_shared, vbhook and robust in that order. It then exposes native methods that
 * install hooks on binder, TextureView and SurfaceTexture paths, or call the native release
 * routines directly.
 */
package com.tencent.news.baseline.hook.entry

import android.graphics.SurfaceTexture
import android.view.TextureView
import androidx.annotation.Keep
import com.tencent.news.perf.so.ShareLibLoader

@Keep
object NativeJniHookEntry : INativeHookEntry() {
    override fun initialize(): Boolean {
        // If a later library fails, the earlier ones stay loaded while initialize returns false,
        // and the lazy result in the base class keeps that false.
        try {
            ShareLibLoader.loadLibrary("xdl")
            ShareLibLoader.loadLibrary("c++_shared")
            ShareLibLoader.loadLibrary("vbhook")
            ShareLibLoader.loadLibrary("robust")
            return true
        } catch (t: Throwable) {
            return false
        }
    }

    external fun hookBinderProxyTransactNative(): Boolean

    external fun hookApplicationThreadExecTransact(): Boolean

    external fun hookTextureViewDestroyNativeWindow(): Boolean

    external fun hookSurfaceTextureNativeRelease(): Boolean

    external fun callSurfaceTextureNativeRelease(surfaceTexture: SurfaceTexture)

    external fun callTextureViewDestroyNativeWindow(textureView: TextureView)
}
