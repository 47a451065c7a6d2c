package com.tencent.ilive.uicomponent.floatwindowcomponent_interface

import android.content.Context
import com.tencent.ilive.uicomponent.UIOuter

/**
 * The small (float) window the room's player moves into when the user leaves the room page:
 * shown and dismissed with a reason, moved, and asked about its state.
 */
interface FloatWindowComponent : UIOuter {

    fun init(activity: Context)

    fun setHandleCallback(handleCallback: FloatWindowHandleCallback)

    /** Shows the window; fromType tells where the request came from. */
    fun show(fromType: Int)

    /** Closes the window; the argument tells whether the player is released with it. */
    fun dismiss(activePlayerRelease: Int)

    /** Arms a window that opens once the page goes to the background. */
    fun startPendingPip()

    fun cancelPendingPip()

    fun updateWindowLocation(x: Int, y: Int, outerWidth: Int, outerHeight: Int)

    /** When the window was last shown (ms). */
    fun getShowTime(): Long

    /** Whether show was asked for. */
    fun isCalledShow(): Boolean

    /** Whether the window is really on screen. */
    fun isReallyShow(): Boolean

    /** Whether the user's last drag of the window ended. */
    fun isDragEnd(): Boolean
}
