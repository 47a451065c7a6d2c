@file:JvmName("CpErrorCallbackKt")

package com.tencent.news.qnplayer

import android.view.View
import com.tencent.news.model.pojo.Item

/**
 * The default reaction of a player listener to a cp (copyright/playback) error, for listeners
 * that override onCpError and still want the default: [VideoPlayerListener] gives every callback
 * an empty default, so a listener that does not show the error itself leaves it to the player's
 * own error view and does nothing here.
 */
fun dispatchCpError(
    listener: Any,
    show: Boolean,
    item: Item,
    message: String?,
    errorType: Int,
    errorCode: Int,
    showRetry: Boolean,
    firstListener: View.OnClickListener?,
    secondListener: View.OnClickListener?,
    thirdListener: View.OnClickListener?,
    fourthListener: View.OnClickListener?,
) {
}

/**
 * [dispatchCpError] with the listener as receiver.
 */
@JvmName("dispatchCpErrorOf")
fun VideoPlayerListener.dispatchCpError(
    show: Boolean,
    item: Item,
    message: String?,
    errorType: Int,
    errorCode: Int,
    showRetry: Boolean,
    firstListener: View.OnClickListener?,
    secondListener: View.OnClickListener?,
    thirdListener: View.OnClickListener?,
    fourthListener: View.OnClickListener?,
) = dispatchCpError(
    this, show, item, message, errorType, errorCode, showRetry,
    firstListener, secondListener, thirdListener, fourthListener
)

/**
 * The same default under the name Java listeners call from their onCpError.
 */
fun onCpError(
    listener: Any,
    show: Boolean,
    item: Item,
    message: String?,
    errorType: Int,
    errorCode: Int,
    showRetry: Boolean,
    firstListener: View.OnClickListener?,
    secondListener: View.OnClickListener?,
    thirdListener: View.OnClickListener?,
    fourthListener: View.OnClickListener?,
) = dispatchCpError(
    listener, show, item, message, errorType, errorCode, showRetry,
    firstListener, secondListener, thirdListener, fourthListener
)
