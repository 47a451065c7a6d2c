/*
 * Copies the visible content area of an activity's window into a bitmap, falling back to a
 * caller-supplied bitmap on failure. captureIfSupported decides whether the copy path may run.
 * captureWindow builds the target bitmap and source rectangle and starts an asynchronous
 * PixelCopy. onPixelCopyFinished then delivers either the copy or the fallback to the callback.
 * Every function defers to a registered redirector first when one exists.
 */
@file:JvmName("ScreenCapture")

package com.tencent.news.doodle

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.annotation.RequiresApi
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.remotevalue.RemoteValueConfig

/**
 * Returns false without calling onResult when the remote switch is off or the API level is below
 * 26, so the caller must capture another way. Returning true means onResult will be called later.
 */
fun captureIfSupported(activity: Activity, onResult: (Bitmap) -> Unit, defaultBitmap: Bitmap): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(28852, 1)
    return if (redirector != null) {
        redirector.redirect(1.toShort(), activity, onResult, defaultBitmap) as Boolean
    } else if (RemoteValueConfig.isAndroidOScreenShotApiEnabled() && Build.VERSION.SDK_INT >= 26) {
        captureWindow(activity, onResult, defaultBitmap)
        true
    } else {
        false
    }
}

@RequiresApi(api = 26)
fun captureWindow(activity: Activity, callback: (Bitmap) -> Unit, defaultBitmap: Bitmap) {
    val redirector = PatchRedirectCenter.getRedirector(28852, 2)
    if (redirector != null) {
        redirector.redirect(2.toShort(), activity, callback, defaultBitmap)
        return
    }
    try {
        val decorView = activity.window.decorView
        val statusBarHeight = ScreenUtils.getStatusBarHeight(activity)
        // In multi-window mode no offset is applied; otherwise the status bar height is cut from
        // the top. For example, content height 2000 and status bar 80 give a 1920-high bitmap
        // whose source rectangle starts 80 pixels below the decor view's window y.
        val screenHeight = if (ScreenUtils.isInMultiWindowMode2(activity)) {
            0
        } else {
            statusBarHeight
        }
        val screenWidth = ScreenUtils.getContentWidth(activity)
        val screenHeight2 = ScreenUtils.getContentHeight(activity) - screenHeight
        val createBitmap = Bitmap.createBitmap(screenWidth, screenHeight2, Bitmap.Config.ARGB_8888)
        val location = IntArray(2)
        decorView.getLocationInWindow(location)
        val left = location[0]
        val top = location[1] + screenHeight
        PixelCopy.request(activity.window, Rect(left, top, screenWidth + left, screenHeight2 + top), createBitmap, PixelCopy.OnPixelCopyFinishedListener { copyResult: Int ->
            // 调用 callback 回调
            onPixelCopyFinished(callback, createBitmap, defaultBitmap, copyResult)
        }, Handler(Looper.getMainLooper()))
    } catch (e: Exception) {
        // Any exception, such as createBitmap rejecting a zero or negative size, reports the
        // fallback bitmap synchronously instead of the copy.
        callback(defaultBitmap)
    }
}

fun onPixelCopyFinished(callback: (Bitmap) -> Unit, createBitmap: Bitmap, defaultBitmap: Bitmap, copyResult: Int) {
    val redirector = PatchRedirectCenter.getRedirector(28852, 3)
    if (redirector != null) {
        redirector.redirect(3.toShort(), callback, createBitmap, defaultBitmap, copyResult)
    } else if (copyResult == 0) {
        // 成功则返回复制的画面 bitmap
        callback(createBitmap)
    } else {
        // 兜底
        callback(defaultBitmap)
    }
}
