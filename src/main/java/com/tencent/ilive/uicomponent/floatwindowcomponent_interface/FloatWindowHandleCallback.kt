package com.tencent.ilive.uicomponent.floatwindowcomponent_interface

/**
 * Told by a float window when it shows and when it is dismissed (first pendingDismiss, then
 * onDismissed, each with the dismiss argument).
 */
interface FloatWindowHandleCallback {

    fun onShow()

    fun pendingDismiss(hideDirect: Int)

    fun onDismissed(hideDirect: Int)
}
