/*
 * Presenter contract that joins view state, controller access and player control. It adds a secure
 * strategy with an optional listener, a surface-created notification, and lookup of an attached
 * behavior by its class, which returns null when none matches.
 */
package com.tencent.news.qnplayer.presenter

import com.tencent.news.qnplayer.api.QnPlayer
import com.tencent.news.qnplayer.presenter.behavior.Behavior
import com.tencent.news.qnplayer.tvk.SecureStateListener
import com.tencent.news.qnplayer.ui.VideoControllerHolder
import com.tencent.news.qnplayer.ui.VideoViewStateHolder

interface QnPlayerPresenter: VideoViewStateHolder, VideoControllerHolder, QnPlayer {
    fun setSecureStrategy(newState: Int, listener: SecureStateListener? = null)

    fun onSurfaceCreated()

    fun <T: Behavior> getBehavior(type: Class<T>): T?
}
