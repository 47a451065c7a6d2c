/*
 * Sets soft-keyboard behaviour for a window: it resizes and keeps the keyboard shown. When its
 * context is a ContextThemeWrapper around a FragmentActivity, that activity's window is set not to
 * adjust. setupImmersiveWindow also makes the status bar transparent. A null window changes
 * nothing.
 */
package com.tencent.ilive.base.utils

import android.graphics.Color
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity

object SoftInputHelper {
    fun setupImmersiveWindow(window: Window?) {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        (window?.context as? ContextThemeWrapper)?.baseContext.let { base ->
            (base as? FragmentActivity) }?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take effect, and both
        // exist only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.statusBarColor = Color.TRANSPARENT
        }
    }

    fun adjustSoftInput(window: Window?) {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        (window?.context as? ContextThemeWrapper)?.baseContext.let { base ->
            (base as? FragmentActivity) }?.window?.setSoftInputMode(WindowManager.LayoutParams
            .SOFT_INPUT_ADJUST_NOTHING)
    }
}
