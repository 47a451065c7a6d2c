/*
 * Shows a seek toast with the current and total playback time while the user drags the progress.
 * Each updateProgress call formats both times, works out the playing direction against the session
 * start and the seeking direction against the previous position, shows the root view and schedules
 * hideRunnable. stop hides after 300 ms and dismiss hides at once. Hiding resets startTime, so the
 * next updateProgress opens a new session, and subclasses supply the layout and can react in
 * onViewsCreated.
 */
package com.tencent.news.video.view.ToastView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.biz.qnplayer.PlayerViewIds
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.utils.view.ViewUtils
import java.util.Formatter
import kotlin.math.abs

abstract class BaseToastView(context: Context, container: ViewGroup) : ToastViewBase(), ToastControl {
    private var currentTimeView: TextView? = null
    private var totalTimeView: TextView? = null
    private var currentTimeText: String? = null
    private var totalTimeText: String? = null
    /**
     * 是否为快进状态。正在快进为true，正在快退为false
     */
    private var playingForward = false

    /**
     * 拖动时是否为快进状态。
     */
    private var seekingForward = false

    // 记录开始拖动时的进度，魔法数字-1意为还没开始拖动
    private var startTime: Long = -1
    private var startPosition: Long = -1

    init {
        initViews(context, container)
    }

    /**
     * Resets startTime but not startPosition, so the seeking reference carries over into the next
     * session.
     */
    private val hideRunnable = Runnable {
        val rootView = rootView
        if (rootView != null && rootView.visibility != View.GONE) {
            rootView.visibility = View.GONE
        }
        startTime = -1
    }

    override fun stop() {
        SchedulerDispatch.postDelayed(hideRunnable, 300)
    }

    override val isShown: Boolean
        get() = ViewUtils.isVisible(rootView)

    override fun updateProgress(currentTime: Long, totalTime: Long) {
        // A zero total skips the whole call, leaving the toast and both directions untouched.
        if (null == context || null == container) return
        if (totalTime == 0L) return

        if (null == rootView) {
            initViews(context!!, container!!)
        }
        if (startTime == -1L) startTime = currentTime

        currentTimeText = formatTime(currentTime)
        totalTimeText = formatTime(totalTime)

        // 快进or快退
        if (((currentTime - startTime) / 1000) > 0) {
            this.playingForward = true
        } else if (((currentTime - startTime) / 1000) < 0) {
            this.playingForward = false
        }
        updatePlaybackDirection(currentTime)

        totalTimeView?.text = "/$totalTimeText"
        currentTimeView?.text = currentTimeText
        rootView?.visibility = View.VISIBLE

        // Any hide already pending is dropped by this call.
        SchedulerDispatch.postToEntryQueue(hideRunnable)
    }

    override fun dismiss() {
        SchedulerDispatch.postToEntryQueue(hideRunnable)
        // The pending hide is dropped and run at once, so the toast is gone immediately.
        hideRunnable.run()
    }

    override val isPlayingForward get() = playingForward

    val isSeekingForward get() = seekingForward

    /**
     * 开始拖动的时间
     */
    protected fun getStartTime() = startTime

    protected fun getCurrentTimeView() = currentTimeView

    protected fun getTotalTimeView() = totalTimeView

    /**
     * The inflated layout must contain the root and both time views, or the non-null assertions
     * and casts throw; the root starts hidden.
     */
    protected open fun initViews(context: Context?, container: ViewGroup) {
        this.context = context
        this.container = container
        LayoutInflater.from(context).inflate(layoutId, container)
        rootView = container.findViewById(PlayerViewIds.playerViewId7)
        currentTimeView = rootView!!.findViewById<View>(PlayerViewIds.playerViewId10) as TextView
        totalTimeView = rootView!!.findViewById<View>(PlayerViewIds.playerViewId11) as TextView
        onViewsCreated()
        rootView!!.visibility = View.GONE
    }

    protected fun getPlayingForward() = playingForward

    /**
     * The first call copies the playing direction, and later calls change the seeking direction
     * only when the position moved by more than touchSlop since the previous call, so with a
     * touchSlop of 8 a step of 5 keeps the old direction.
     */
    protected fun updatePlaybackDirection(currentTime: Long) {
        if (-1L == startPosition) {
            seekingForward = playingForward
        } else if (abs(currentTime - startPosition) > touchSlop) {
            seekingForward = currentTime - startPosition > 0
        }
        startPosition = currentTime
    }

    /**
     * Converts milliseconds to H:MM:SS when at least an hour, else MM:SS: 3725000 gives 1:02:05
     * and 65000 gives 01:05.
     */
    protected fun formatTime(position: Long): String? {
        var position = position
        val stringBuilder = StringBuilder()
        val formatter = Formatter(stringBuilder)
        stringBuilder.setLength(0)
        position /= 1000
        val seconds = position % 60
        position /= 60
        val minutes = position % 60
        position /= 60
        return if (position > 0) {
            formatter.format("%d:%02d:%02d", position, minutes, seconds).toString()
        } else {
            formatter.format("%02d:%02d", minutes, seconds).toString()
        }
    }

    abstract val layoutId: Int

    /**
     * 是否为全屏状态
     */
    override fun setFullScreen(isFullScreen: Boolean) {
    }

    /**
     * 初始化控件时间，可在子类重写。
     */
    protected open fun onViewsCreated() {}
}
