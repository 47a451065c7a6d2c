/*
 * Keeps at most one prebuilt VideoPlayerWrapper in a static slot and hands it to a PageContainer
 * context once, clearing the slot afterwards. Any other context always gets a new player. Release
 * and cancel both remove the stored idle handler from TaskBridge, and release also drops the
 * cached player. The idle handler returns false, so the message queue discards it after its first
 * idle callback.
 */
package com.tencent.news.kkvideo.shortvideo

import android.annotation.SuppressLint
import android.content.Context
import android.os.MessageQueue
import com.tencent.news.activitymonitor.PageContainer
import com.tencent.news.log.LogFacade
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.video.VideoPlayerWrapper

class PlayerPreloader {
    class PreloadIdleHandler : MessageQueue.IdleHandler {
        override fun queueIdle(): Boolean {
            return false
        }
    }

    companion object {
        @JvmField
        var cachedPlayer: VideoPlayerWrapper? = null

        @JvmStatic
        fun getCachePlayer(context: Context): VideoPlayerWrapper {
            //检查是否可以复用
            val isHomeScene = context is PageContainer
            val start = System.currentTimeMillis()
            val player = if (isHomeScene) cachedPlayer ?: VideoPlayerWrapper(context) else VideoPlayerWrapper(context)
            val cost = System.currentTimeMillis() - start
            LogFacade.warnMessage("Tab2Preload", "getCachePlayer, isHome: $isHomeScene, use cache: ${cachedPlayer != null}, cost: $cost")
            if (isHomeScene && cachedPlayer != null) cachedPlayer = null
            return player
        }

        @SuppressLint("StaticFieldLeak")
        @JvmField
        var idleHandler: PreloadIdleHandler? = null

        @JvmField
        val instance: PlayerPreloader = PlayerPreloader()
    }

    fun cancelPendingRelease() {
        removeIdleHandler()
    }

    fun removeIdleHandler() {
        TaskBridge.getInstance().removeIdleHandler(idleHandler)
    }

    fun releaseCachedPlayer() {
        removeIdleHandler()
        cachedPlayer = null
    }

}
