/*
 * Delays freeing the native window and SurfaceTexture of TextureViews that TVK releases
 * asynchronously. startHookTextureRelease stores the config and enables everything only if the
 * native hook installs. markTextureAsyncRelease records a view together with its native window
 * pointer and SurfaceTexture at that moment, and the native-called isTarget checks report whether
 * an object belongs to such a record. The real release runs on the main thread in
 * callTextureViewRelease, triggered by onTvkAsyncReleaseFinished or by a fallback timer. Whichever
 * trigger comes first removes the record, and the later one finds nothing and only logs.
 */
package com.tencent.news.baseline.lag

import android.view.TextureView
import androidx.annotation.Keep
import androidx.annotation.MainThread
import com.tencent.news.baseline.annotation.CallByNative
import com.tencent.news.baseline.api.configs.TvkTextureViewAsyncReleaseConfig
import com.tencent.news.baseline.hook.NativeHookEntry
import com.tencent.news.baseline.utils.AppGlobal
import com.tencent.news.baseline.utils.RobustLogger
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.JvmStatic

/**
 * TVK的TextureView异步释放器
 */
@Keep
object TvkTextureViewAsyncReleaser {

    private const val TAG = "TvkTextureViewAsyncRele"

    @Volatile
    private var config: TvkTextureViewAsyncReleaseConfig? = null

    @Volatile
    private var enableAsyncRelease = false

    /**
     * The set is copy-on-write, so the isTarget scans can iterate while the main thread removes
     * entries. Because TextureViewInfo is a data class, a record equal to one already present is
     * not added twice.
     */
    private val textureViewList: MutableSet<TextureViewInfo> = CopyOnWriteArraySet()

    @JvmStatic
    fun isEnableTvkAsyncRelease(): Boolean = enableAsyncRelease

    @CallByNative
    @JvmStatic
    fun isTargetSurfaceTexture(surfaceTexture: Any): Boolean {
        if (!enableAsyncRelease) {
            return false
        }
        // A record whose SurfaceTexture is null never matches, because the argument is non-null.
        val isTarget = textureViewList.any { textureViewInfo ->
            textureViewInfo.surfaceTexture == surfaceTexture
        }
        RobustLogger.verbose(TAG, "SurfaceTexture将被异步释放: $surfaceTexture = $isTarget")
        return isTarget
    }

    @CallByNative
    @JvmStatic
    fun isTargetTextureView(textureView: Any): Boolean {
        if (!enableAsyncRelease) {
            return false
        }
        val isTarget = textureViewList.any { textureViewInfo ->
            textureViewInfo.textureView == textureView
        }
        RobustLogger.verbose(TAG, "TextureView将被异步释放: $textureView = $isTarget")
        return isTarget
    }

    @JvmStatic
    fun markTextureAsyncRelease(textureView: TextureView) {
        if (!enableAsyncRelease) {
            return
        }
        // 标记异步释放的TextureView
        textureViewList.add(TextureViewInfo(textureView))
        RobustLogger.verbose(TAG, "标记异步释放的TextureView: $textureView")

        // 设置兜底释放的时间
        config?.run {
            // A delayMs of 0 or less disables the fallback, so only the TVK callback can release
            // the view.
            if (delayMs > 0) {
                // The fallback fires even after the TVK callback has already released the view; in
                // that case callTextureViewRelease finds no record and just warns.
                AppGlobal.postMainDelayed({
                    callTextureViewRelease(textureView, "兜底")
                }, delayMs)
            }
        }
    }

    @JvmStatic
    fun onTvkAsyncReleaseFinished(textureView: TextureView) {
        if (!enableAsyncRelease) {
            return
        }

        // 这里在子线程, 释放需要切到主线程
        AppGlobal.postMainDelayed({
            callTextureViewRelease(textureView, "TVK回调")
        })
    }

    @MainThread
    @JvmStatic
    private fun callTextureViewRelease(textureView: TextureView, srcDesc: String) {
        if (!enableAsyncRelease) {
            return
        }

        // If no record matches, the view was already released by the other trigger or was never
        // marked.
        val textureViewInfo = textureViewList.firstOrNull {
            it.textureView == textureView
        } ?: run {
            RobustLogger.warn(TAG, "${textureView}正在释放或无需释放($srcDesc)")
            return
        }

        //移除列表
        textureViewList.remove(textureViewInfo)

        // 判断旧mNativeWindow是否需要释放
        val nativeWindowPtr = textureViewInfo.nativeWindowPtr
        // The record is already removed at this point, so a zero pointer skips both the window
        // destroy and the SurfaceTexture release for good.
        if (nativeWindowPtr == 0L) {
            RobustLogger.warn(TAG, "${textureView}旧mNativeWindow等于0($srcDesc)")
            return
        }

        // If the lock cannot be read, the method also returns without releasing anything.
        val nativeWindowLock = textureView.getNativeWindowLock()
            ?: return

        // 判断新旧mNativeWindow是否相同, 不相同肯定要释放的
        val lastNativeWindowPtrNew = textureView.getNativeWindow()
        if (lastNativeWindowPtrNew == 0L) {
            RobustLogger.warn(TAG, "${textureView}新mNativeWindow等于0($srcDesc)")
            return
        }

        // 需要释放
        if (lastNativeWindowPtrNew != nativeWindowPtr) {
            // Example: the recorded pointer is 0x100 and the reused view now holds 0x200. The
            // field is set to 0x100 so that destroy acts on it, then set back to 0x200, all under
            // the view's own lock.
            synchronized(nativeWindowLock) {
                // 临时换回旧指针, 释放后再恢复新指针
                val lastNativeWindow = textureView.setNativeWindow(nativeWindowPtr)
                // If the swap failed, nothing is destroyed, so the view's new window is never
                // freed by mistake.
                if (lastNativeWindow) {
                    // 释放旧mNativeWindow
                    NativeHookEntry.callTextureViewDestroyNativeWindow(
                        textureView,
                        nativeWindowLock
                    )

                    // 恢复新mNativeWindow
                    textureView.setNativeWindow(lastNativeWindowPtrNew)

                    RobustLogger.verbose(
                        TAG,
                        "释放被复用TextureView($srcDesc): $textureView，旧指针：$nativeWindowPtr,新指针：$lastNativeWindowPtrNew"
                    )
                }
            }
        } else {
            // The pointers are equal, so the view was not reused and its current window is the
            // stale one.
            NativeHookEntry.callTextureViewDestroyNativeWindow(
                textureView,
                nativeWindowLock
            )
            RobustLogger.verbose(TAG, "释放未复用TextureView($srcDesc): $textureView")
        }

        // SurfaceTexture的nativeRelease
        textureViewInfo.surfaceTexture?.let { st ->
            NativeHookEntry.callSurfaceTextureNativeRelease(st)
        }
    }

    /**
     * 拦截TextureView的释放
     */
    @JvmStatic
    internal fun startHookTextureRelease(config: TvkTextureViewAsyncReleaseConfig) {
        // The config is stored before the flag is set, so marking can read delayMs as soon as it
        // is enabled.
        TvkTextureViewAsyncReleaser.config = config
        enableAsyncRelease = NativeHookEntry.hookTextureViewRelease()
        RobustLogger.verbose(TAG, "拦截TextureView资源释放: $enableAsyncRelease")
    }
}
