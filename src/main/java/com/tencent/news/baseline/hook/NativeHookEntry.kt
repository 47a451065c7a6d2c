/*
 * Installs native hooks and calls native release routines, each routed through
 * execAfterInitialized on NativeJniHookEntry or NativeArtHookEntry, so nothing runs until that
 * entry's libraries have loaded. The install methods pass false, so a repeated call of the same
 * action is skipped. The call* methods pass true and run every time. Each method returns the
 * initialization result, not the native call's own Boolean.
 */
package com.tencent.news.baseline.hook

import android.graphics.SurfaceTexture
import android.view.TextureView
import com.tencent.news.baseline.hook.entry.NativeArtHookEntry
import com.tencent.news.baseline.hook.entry.NativeJniHookEntry
import com.tencent.news.baseline.shadow.ams.BinderProxyShadow
import com.tencent.news.baseline.shadow.appthread.ApplicationThreadShadow

object NativeHookEntry {

    fun hookBinderProxyTransactNative(): Boolean = NativeJniHookEntry.execAfterInitialized(false) {
        BinderProxyShadow.enable = true
        NativeJniHookEntry.hookBinderProxyTransactNative()
    }

    fun hookApplicationThreadExecTransact(): Boolean = NativeJniHookEntry.execAfterInitialized(false) {
        ApplicationThreadShadow.enable = true
        NativeJniHookEntry.hookApplicationThreadExecTransact()
    }

    fun disableVerification(): Boolean = NativeArtHookEntry.execAfterInitialized(false) {
        NativeArtHookEntry.disableVerification()
    }

    fun hookTextureViewRelease(): Boolean = NativeJniHookEntry.execAfterInitialized(false) {
        NativeJniHookEntry.hookTextureViewDestroyNativeWindow()
        NativeJniHookEntry.hookSurfaceTextureNativeRelease()
    }

    /**
     * A null surfaceTexture returns false without loading any library.
     */
    fun callSurfaceTextureNativeRelease(surfaceTexture: SurfaceTexture?) = if (surfaceTexture != null) {
        NativeJniHookEntry.execAfterInitialized(true) {
            NativeJniHookEntry.callSurfaceTextureNativeRelease(surfaceTexture)
        }
    } else false

    fun callTextureViewDestroyNativeWindow(textureView: TextureView, systemLock: Any) = NativeJniHookEntry.execAfterInitialized(true) {
        // The native destroy runs while holding systemLock.
        synchronized(systemLock) {
            NativeJniHookEntry.callTextureViewDestroyNativeWindow(textureView)
        }
    }
}
