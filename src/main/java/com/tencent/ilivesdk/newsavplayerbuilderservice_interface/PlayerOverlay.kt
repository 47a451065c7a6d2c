/*
 * Declares a player overlay that can be shown, hidden, reset or destroyed, and that reports its
 * view, clicks and text through callbacks.
 */
package com.tencent.ilivesdk.newsavplayerbuilderservice_interface

import android.view.View

interface PlayerOverlay {

    fun isShowing(): Boolean
    fun shouldShow(reason: String): Boolean

    fun onDestroy()
    fun reset()
    fun setVisible(visible: Boolean)

    fun hide()
    fun setOnViewReady(action: (View) -> Unit)
    fun setOnClickListener(action: (View) -> Unit)

    fun setOnTextListener(action: (String) -> Unit)
}
