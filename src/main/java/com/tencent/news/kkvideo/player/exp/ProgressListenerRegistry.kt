/*
 * Tracks progress listeners so they can all be detached from a PlayController's progress
 * controller in one call. Null listeners are ignored, and because storage is a HashSet, a listener
 * added twice is held once.
 */
package com.tencent.news.kkvideo.player.exp

import com.tencent.news.video.PlayController
import com.tencent.news.video.videoprogress.PlayProgressListener

class ProgressListenerRegistry {
    private val progressListeners: MutableSet<PlayProgressListener> = HashSet()
    fun addProgressListener(listener: PlayProgressListener?) {
        if (listener != null) {
            progressListeners.add(listener)
        }
    }

    fun removeProgressListener(listener: PlayProgressListener?) {
        if (listener != null) {
            progressListeners.remove(listener)
        }
    }

    /**
     * 　移除所有的注册过的进度监听
     */
    fun releaseListeners(playController: PlayController) {
        // Each tracked listener is removed from the given controller's videoProgressController.
        // The set is then cleared, so a second release removes nothing.
        val iterator: Iterator<PlayProgressListener> = progressListeners.iterator()
        while (iterator.hasNext()) {
            playController.videoProgressController.removeListener(iterator.next())
        }
        progressListeners.clear()
    }
}
