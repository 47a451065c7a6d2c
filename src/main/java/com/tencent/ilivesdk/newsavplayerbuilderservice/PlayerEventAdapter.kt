/*
 * Implements the PlayerStatusListener callbacks with empty bodies, so a subclass overrides just
 * the events it needs and the rest do nothing.
 */
package com.tencent.ilivesdk.newsavplayerbuilderservice

import com.tencent.ilivesdk.avplayerservice_interface.PipWidget
import com.tencent.ilivesdk.avplayerservice_interface.PlayerStatusListener
import com.tencent.ilivesdk.avpreloadservice_interface.AVPreloadTaskInterface

/**
 * Open for subclassing; it holds no state, and no method reads its arguments, so null message,
 * data, task or pipWidget values are accepted.
 */
open class PlayerEventAdapter : PlayerStatusListener {
    /**
     * Errors are ignored here; a subclass must override this to react to them.
     */
    override fun onError(errorCode: Int, message: String?) {
    }

    override fun onPlayCompleted() {
    }

    override fun onSurfaceCreated() {
    }

    override fun onPrepared() {
    }

    override fun onProgress(position: Long, duration: Long) {
    }

    override fun onBufferingUpdate(percent: Int) {
    }

    override fun onSizeChanged(width: Int, height: Int) {
    }

    override fun onDataReceived(data: ByteArray?) {
    }

    override fun onStart() {
    }

    override fun onPause() {
    }

    override fun onSeek(position: Long) {
    }

    override fun onStop() {
    }

    override fun onPreload(task: AVPreloadTaskInterface?) {
    }

    override fun onBuffering() {
    }

    override fun onPlayStart() {
    }

    override fun onPipChanged(pipWidget: PipWidget?) {
    }

    override fun onRenderStart() {
    }

    override fun onSeekComplete(position: Long) {
    }

    override fun onDefinitionSwitched() {
    }

}
