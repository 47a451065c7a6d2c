/*
 * Handles vertical drags, taps and volume keys that drive the brightness and volume adjusters of a
 * vertical video's controller view. On DOWN, the touch is matched against the shown indicator
 * views. Moves past touchSlop then mark the gesture as horizontal, which drops it, or as vertical
 * dragging, whose per-event Y deltas go to dispatchAdjust. That routes them to the brightness
 * manager or to the PlayController given through setPlayer. Showing an adjuster calls onStart and
 * host.release, and each interaction ends in scheduleAutoHide, which keeps one pending
 * AutoHideTask that ends the adjuster after the delay and shows the host again.
 */
package com.tencent.news.video.view.controllerview

import android.graphics.RectF
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.qnplayer.VideoBrightnessManager
import com.tencent.news.video.PlayController
import com.tencent.news.video.VideoPlayerControls
import com.tencent.news.video.view.adjuster.AdjusterType
import com.tencent.news.video.view.controllerview.view.Adjuster
import com.tencent.news.video.view.controllerview.view.AdjusterListProvider
import kotlin.math.abs

/**
 * 该类用来实现竖屏视频音量亮度的辅助功能
 */
class VerticalAdjustHandler constructor(controllerView: VideoControllerView, playerControls: VideoPlayerControls) {

    /**
     * Player controls released while an adjuster is up and shown again when the auto-hide runs.
     */
    private lateinit var host: VideoPlayerControls
    // 控制View
    private lateinit var view: View
    // 控制View容器
    private var adjusterContainer: AdjusterListProvider? = null
    // 视频音量控制器
    private var volumeController: PlayController? = null

    // 重复利用的Rect类
    private val displayRect by lazy { RectF() }

    // 触点最近一次滑动的位置
    private var lastY = 0F
    // 触点按下时的坐标
    private var downX = 0F
    private var downY = 0F

    // 是否判定为横向滑动
    private var isHorizontal = false
    // 是否处于纵向拖动调节中
    private var isDragging = false
    // 被触碰到的控制View
    private var touchedAdjuster: Adjuster? = null
    /**
     * Pixel threshold copied from the controller view, used to classify a move as horizontal or
     * vertical.
     */
    private var touchSlop: Int = 0
    /**
     * The single outstanding delayed hide, shared by the touch and key paths; it is replaced by
     * scheduleAutoHide and set to null by cancel and run.
     */
    private var pendingHide: AutoHideTask? = null

    /**
     * When the controller view has no AdjusterListProvider, adjusterContainer stays null and no
     * touch ever hits an adjuster.
     */
    init {
        host = playerControls
        this.touchSlop = controllerView.touchSlop
        this.view = controllerView.view
        this.adjusterContainer = controllerView.getWidget(AdjusterListProvider::class.java)
    }

    /**
     * A null controller makes adjustVolume and adjustVolumeByKey return without doing anything.
     */
    fun setPlayer(r: PlayController?) {
        this.volumeController = r
    }

    fun onTouchEvent(event: MotionEvent, interceptable: Boolean): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastY = downY
                isDragging = false
                isHorizontal = false
                // Only shown indicator views count, and the first hit in list order wins.
                touchedAdjuster = adjusterContainer?.adjusters?.firstOrNull { isTouchInside(it, event.x, event.y) }
                if (touchedAdjuster != null) {
                    pendingHide?.cancel()
                    // Stops the parent from taking over the gesture once an adjuster owns it.
                    view.parent?.requestDisallowInterceptTouchEvent(true)
                } else if (interceptable) {
                    pendingHide?.run {
                        dismiss(false)
                        cancel()
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val adjuster = touchedAdjuster ?: return false
                val x = event.x
                val y = event.y
                // This is the Y distance since the previous event, so with lastY 215 and y 225 the
                // delta is -10; moving up gives a positive delta.
                val deltaY = lastY - y
                if (isDragging) {
                    dispatchAdjust(adjuster, deltaY, false)
                } else if (abs(x - downX) > touchSlop) {
                    isHorizontal = true
                    touchedAdjuster = null
                } else if (abs(y - downY) > touchSlop) {
                    isDragging = true
                    showOnMove(adjuster, "move")
                }
                lastY = y
                return isDragging && isHorizontal.not()
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // After a horizontal move touchedAdjuster is null, so UP returns false here.
                val adjuster = touchedAdjuster ?: return false
                if (isDragging.not() && isHorizontal.not()) {
                    // A tap with no move past the slop only shows the adjuster and lets it hide
                    // after the delay.
                    showOnMove(adjuster, "click")
                    scheduleAutoHide(adjuster, "click")
                } else if (isDragging) {
                    dispatchAdjust(adjuster, 0F, false)
                    scheduleAutoHide(adjuster, "move")
                }

                touchedAdjuster = null
                return true
            }
        }
        // DOWN and other actions report whether an adjuster owns the gesture, so a DOWN on an
        // indicator is consumed.
        return touchedAdjuster != null
    }

    private fun dispatchAdjust(adjuster: Adjuster, scrollY: Float, isStart: Boolean = false) =
        when (adjuster.type) {
            AdjusterType.BRIGHTNESS -> adjustBrightness(adjuster, scrollY)
            AdjusterType.VOLUME -> adjustVolume(adjuster, scrollY, isStart)
            else -> {
            }
        }

    private fun adjustVolume(adjuster: Adjuster, scrollY: Float, isStart: Boolean) {
        val r = volumeController ?: return
        if (isStart) {
            // On start, progress is synced from the player, with volume on a 0–1 scale and
            // progress on a 0–100 scale.
            adjuster.progress = r.getAudioVolume() * 100
        } else {
            val progress = adjuster.progress + scrollY * adjuster.maxProgress * 100
            adjuster.progress = progress
            // Progress divided by 100 goes back to the player, which is the inverse of the ×100
            // used on start.
            r.setAudioVolume(progress / 100f)
        }
    }

    fun adjustVolumeByKey(muted: Boolean): Boolean {
        // Returns false when there is no adjuster container or no volume controller.
        val adjuster: Adjuster = getAdjuster(AdjusterType.VOLUME)
                ?: return false
        val r = volumeController ?: return false
        pendingHide?.cancel()
        if (!adjuster.isDragging) {
            adjuster.onStart()
            host.release()
        }
        r.setAudioMuted(muted)
        adjuster.progress = r.getAudioVolume() * 100
        scheduleAutoHide(adjuster, "adjustVolumeByKeyEvent")
        return true
    }

    private fun adjustBrightness(adjuster: Adjuster, scrollY: Float) {
        val delta = scrollY * adjuster.maxProgress
        // Progress takes the value returned by the brightness manager, so a zero delta just reads
        // the current value back.
        adjuster.progress = VideoBrightnessManager.getInstance().setCurrentBrightness(delta).toFloat()
    }

    private fun showOnMove(adjuster: Adjuster, reason: String) {
        pendingHide?.cancel()
        // An adjuster that is already dragging is not started again, so onStart and host.release
        // run once per showing.
        if (adjuster.isDragging) return
        adjuster.onStart()
        // 同步当前进度
        dispatchAdjust(adjuster, 0F, true)
        host.release()
    }

    private fun isTouchInside(adjuster: Adjuster, x: Float, y: Float) =
        adjuster.indicatorView
                ?.takeIf { it.isShown }
                ?.run {
                    // Converts the indicator's position into coordinates relative to the
                    // controller view, which is the space that MotionEvent x and y use here.
                    val location = ViewUtils.relativeLocation(this, view)
                    val l = location[0].toFloat()
                    val t = location[1].toFloat()
                    // The shared RectF is overwritten on each call instead of being allocated per
                    // event.
                    displayRect.also { it.set(l, t, l + width, t + height) }.contains(x, y)
                }
                ?: false

    fun showAdjuster(type: AdjusterType, progress: Int) {
        val adjuster = getAdjuster(type) ?: return
        pendingHide?.cancel()
        if (adjuster.isDragging.not()) {
            adjuster.onStart()
            host.release()
        }
        adjuster.progress = progress.toFloat()
        scheduleAutoHide(adjuster, "show")
    }

    private fun scheduleAutoHide(adjuster: Adjuster, reason: String) {
        // Any earlier task is cancelled first, so only the newest interaction's timer counts.
        pendingHide?.cancel()
        pendingHide = AutoHideTask(adjuster).schedule()
    }

    @JvmOverloads
    fun hideAdjuster(type: AdjusterType, animation: Boolean = true) {
        val adjuster = getAdjuster(type) ?: return
        // With animation, the adjuster hides after the delay; without it, onEnd(false) ends it at
        // once.
        if (animation) adjuster.also { scheduleAutoHide(it, "hide") } else adjuster.onEnd(false)
    }

    private fun getAdjuster(type: AdjusterType) =
        adjusterContainer?.adjusters?.first { it.type == type }

    fun reset() {
        adjusterContainer?.adjusters?.forEach { it.onEnd(false) }
    }

    /**
     * Returns whether the key was consumed; other keys return false.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent) =
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> adjustVolumeByKey(false)
            KeyEvent.KEYCODE_VOLUME_UP -> adjustVolumeByKey(true)
            // do nothing
            else -> false
        }

    inner class AutoHideTask(private val adjuster: Adjuster) : Runnable {
        fun cancel() {
            pendingHide?.also { SchedulerDispatch.postToEntryQueue(it) }
            pendingHide = null
        }

        override fun run() {
            // The animated dismiss also shows the host controls again.
            dismiss(true)
            pendingHide = null
        }

        fun schedule(): AutoHideTask {
            SchedulerDispatch.postDelayed(this, SCHEDULE_DELAY.toLong())
            return this
        }

        fun dismiss(animation: Boolean) {
            adjuster.onEnd()
            // DOWN outside an adjuster calls this with false, which ends the adjuster without
            // showing the host.
            if (animation) host.show()
        }
    }

    companion object {
        /**
         * Milliseconds passed to postDelayed by schedule.
         */
        const val SCHEDULE_DELAY = 3000
    }
}
