/*
 * Watches whether a seamless-playback video view stays hidden once the video is playing, reports a
 * hidden view through Bugly, and can force it visible. createFix only builds an instance when the
 * RD watch switch is on. watch picks the player's current view, stores a new BlackScreenChecker in
 * watchCheck and schedules it according to the player state. The checker reports, and optionally
 * fixes, only on its delayed run. reset and runPlayCheck act on whichever checker watchCheck holds
 * at that moment.
 */
package com.tencent.news.video.behavior

import android.view.View
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.report.bugly.BuglyCustomCommentException
import com.tencent.news.report.bugly.BuglyExceptionReporter
import com.tencent.news.utils.LogUtil
import com.tencent.news.video.PlayController
import com.tencent.news.video.VideoPlayer
import com.tencent.news.video.interceptor.InterceptorListener

/**
 * 无缝轮播的黑屏问题
 * 监控黑屏, 如果一段时间后仍然黑屏, 则让View显示
 */
class SeamlessBlackFix {
    /**
     * 无缝轮播播放的视频, 有些会出现黑屏问题. 在播放后, 我们延迟一段时间查看video view是否显示, 没有显示, 则复原
     * 默认延时20ms
     */
    private val delayTime: Long by lazy {
        // 默认20ms, 可通过rd配置修改
        RDConfig.getLong("watch_seamless_black_delay", 20)
    }

    /**
     * 上一次观察Check Task
     */
    private var watchCheck: BlackScreenChecker? = null

    /**
     * 检查video view显示, 在一段时间之后
     */
    fun watch(player: PlayController) {
        // 先找到视图View, 再执行逻辑
        val v: View = (player.videoUi?.currentVideoView as? View) ?: return
        LogUtil.logInfo(TAG, "watch: $v, v = ${v.visibility}")

        // 先处理旧的Task
        watchCheck?.apply {
            // The previous checker's pending check is dropped before it is replaced, so at most
            // one checker is tracked per instance.
            SchedulerDispatch.postToEntryQueue(this)
        }
        // The field is replaced before any scheduling, so the posted lambda and the render-start
        // callback read watchCheck when they run; after reset they do nothing.
        watchCheck = BlackScreenChecker(v, player)
        when {
            // Paused is tested first, so a paused player whose status is also 2 takes this branch.
            player.isPaused() -> {
                // 已暂停, 延后检查
                SchedulerDispatch.postNow {
                    postCheck()
                }
            }
            player.getPlayerStatus() == 2 -> {
                // 在视频开始渲染时启动Check
                player.addInterceptor(RenderStartListener {
                    watchCheck?.apply {
                        // The wait is delayTime plus sCoverHideDelay, for example 20 ms plus the
                        // cover delay.
                        SchedulerDispatch.postDelayed(this, delayTime + PlayController.sCoverHideDelay)
                    }
                })
            }
            else -> {
                // 其他状态, 延时执行check
                watchCheck?.apply {
                    // The wait is 20 ms unless the RD config overrides it.
                    SchedulerDispatch.postDelayed(this, delayTime)
                }
            }
        }
    }

    /**
     * Forgets the current check task, so a later render start posts none.
     */
    fun reset() {
        // Only the field is cleared; a checker already handed to SchedulerDispatch is not touched
        // here.
        watchCheck = null
    }

    /**
     * 同步执行View检查任务
     */
    fun runPlayCheck() {
        // The "task_play_check" tag never matches the reporting branch, so this call can only log
        // and, when the view is visible, post the checker to the entry queue.
        watchCheck?.checkVisibility("task_play_check")
    }

    /**
     * 最后检测一下
     */
    private fun postCheck() {
        // If reset ran before this posted block, nothing is scheduled.
        watchCheck?.let {
            // 延后一下检查
            SchedulerDispatch.postDelayed(it, PlayController.sCoverHideDelay + delayTime)
        }
    }

    /**
     * 用于上报黑屏异常
     */
    private class SeamlessBlackException2() : BuglyCustomCommentException("SeamlessBlackException: video view is gone")

    /**
     * 检查是否黑屏
     */
    private class BlackScreenChecker(private val view: View, private val player: VideoPlayer) : Runnable {
        override fun run() {
            checkVisibility("task_delay_check")
        }

        fun checkVisibility(tag: String) {
            val v = view.visibility
            val status = player.getPlayerStatus()
            LogUtil.logInfo(TAG, "check[${tag}]: $view, v = $v, status = ${status}")
            when {
                // All three must hold: the view is not VISIBLE (for example 8, GONE), this is the
                // delayed run, and the player is playing.
                v != 0 && tag == "task_delay_check" && player.isPlaying() -> {
                    // The report is sent even when enableFix is off.
                    BuglyExceptionReporter.report(SeamlessBlackException2())
                    if (enableFix) {
                        // 重新显示一下, 尝试做个修复
                        SchedulerDispatch.postNow {
                            showView(this)
                        }
                    }
                }
            }
            // v was read before any fix, so a view that was just re-shown does not take this step
            // in the same call.
            if (v == 0) {
                // A visible view (visibility 0, View.VISIBLE) ends the watch for this checker by
                // dropping its pending check.
                SchedulerDispatch.postToEntryQueue(this)
            }
        }

        companion object {
            /**
             * 黑屏时, 显示View
             */
            fun showView(checker: BlackScreenChecker) {
                // The view is checked again because it may have become visible before the posted
                // block runs.
                if (checker.view.visibility != 0) {
                    checker.view.visibility = 0
                }
            }
        }
    }

    /**
     * 视频开始渲染时回调一次, 回调或停止播放后从播放器移除自身
     */
    private class RenderStartListener(private val onRenderStart: () -> Unit) : InterceptorListener {
        /**
         * Stays null until the player calls setPlayer, and onNotify is skipped while it is null.
         */
        private var player: VideoPlayer? = null

        override fun setPlayer(player: VideoPlayer?) {
            this.player = player
        }

        override fun onVideoStartRender() {
            onRenderStart.invoke()
            player?.onNotify(this)
        }

        /**
         * If playback stops before rendering starts, onRenderStart never runs and no delayed check
         * is posted.
         */
        override fun onVideoStop(what: Int, extra: Int, message: String?) {
            player?.onNotify(this)
        }
    }

    companion object {
        private const val TAG = "SeamlessBlackFix"

        /**
         * 是否启用监控, rd后台做开关控制
         */
        private val enableWatch: Boolean by lazy {
            // Read once, lazily; with the default false, createFix returns null.
            RDConfig.getBoolean("enable_watch_seamless_black", false)
        }

        /**
         * 是否启用修复, rd后台做开关控制
         */
        private val enableFix: Boolean by lazy {
            RDConfig.getBoolean("enable_fix_seamless_black", false)
        }

        /**
         * 创建SeamlessBlackFix, 未启用监控时返回null
         */
        fun createFix(): SeamlessBlackFix? {
            // Callers must handle a null result when watching is disabled.
            return if (enableWatch) SeamlessBlackFix() else null
        }
    }
}
