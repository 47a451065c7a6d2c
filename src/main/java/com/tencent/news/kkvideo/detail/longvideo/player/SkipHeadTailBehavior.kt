/*
 * Skips the opening and closing parts of long videos. One switch is shared by all players: it is
 * stored in private SharedPreferences under "skip", defaults to true, and is also cached in
 * memory. setSkipEnabled notifies the registered listeners first, then updates the cache and
 * saves. SkipHeadTailBehavior hooks into a player as interceptor and progress listener and keeps
 * head and tail ranges per vid from updateSkipRanges. On bindPlayer it writes those ranges into
 * the open parameters and replaces its SeekOnSkipCallback in the shared list. It seeks to the head
 * on first render, shows a tip near the tail, and removes its callback on release.
 */
package com.tencent.news.kkvideo.detail.longvideo.player

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.TipDisplay
import com.tencent.news.extension.toPositveOrDefaultValue
import com.tencent.news.extension.toPositveOrNull
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.qnplayer.SimpleVideoPlayer
import com.tencent.news.qnplayer.VideoPlayer
import com.tencent.news.qnplayer.ui.WidgetRegistrar
import com.tencent.news.qnplayer.ui.widget.ContainerWidget
import com.tencent.news.qnplayer.ui.widget.PlayerTipsWidget
import com.tencent.news.qnplayer.ui.widget.ShareListener
import com.tencent.news.video.PlayController
import com.tencent.news.video.interceptor.InterceptorListener
import com.tencent.news.video.manager.VideoOpenParam
import com.tencent.news.video.videoprogress.PlayProgressListener

private val prefsLazy = lazy {
    AppUtil.getSharedPreferences("sp_video_controller", Context.MODE_PRIVATE)
}

private fun getPrefs(): SharedPreferences = prefsLazy.value

/**
 * Read once when this file's top-level state is first used; onProgress reads this cache, while
 * bindPlayer and the toggle read prefs directly.
 */
private var skipEnabled: Boolean = readSkipFromPrefs()

/**
 * Entries may be null and are skipped when notified; each behavior keeps at most one entry here,
 * replaced on every bindPlayer.
 */
private val listeners = mutableListOf<((Boolean) -> Unit)?>()

fun isSkipEnabled(): Boolean {
    return getPrefs().getBoolean("skip", true)
}

fun getSkipEnabledCache(): Boolean = skipEnabled

fun getListeners(): MutableList<((Boolean) -> Unit)?> = listeners

// 外部入口
fun setSkipEnabled(enabled: Boolean) {
    saveSkipEnabled(enabled)
}

fun onSkipToggled(enabled: Boolean) {
    showSkipToast(enabled)
}

// ----------------- 内部实现 -----------------

private fun readSkipFromPrefs(): Boolean {
    val prefs = getPrefs()
    return prefs.getBoolean("skip", true)
}

/**
 * Listeners run before the cache and prefs change, so a listener that reads getSkipEnabledCache or
 * isSkipEnabled during the call still sees the old value.
 */
private fun saveSkipEnabled(enabled: Boolean) {
    // 通知所有监听器
    listeners.forEach { listener ->
        listener?.invoke(enabled)
    }

    skipEnabled = enabled

    val editor = getPrefs().edit()
    // apply writes to disk in the background, but later getBoolean calls already see the new
    // value.
    editor.putBoolean("skip", enabled).apply()
}

private fun showSkipToast(enabled: Boolean) {
    val message = if (enabled) "已开启跳过片头片尾" else "已关闭跳过片头片尾"
    TipDisplay.showToast(message)
}

class SkipHeadTailBehavior(player: VideoPlayer) : InterceptorListener, PlayProgressListener {

    /**
     * Maps vid to head and tail points in milliseconds.
     */
    private val skipRanges = HashMap<String, Pair<Int, Int>>()

    private val tipsWidget = PlayerTipsWidget((player as? SimpleVideoPlayer)?.playerViewUi?.playerView)

    private var items: List<Item>? = null
    private var vid: String? = null
    private var videoSession: PlayController? = null
    /**
     * True only when bindPlayer itself filled in the head skip, which is the only case where
     * onVideoStartRender seeks.
     */
    private var seekToHead = false
    private var skipTask: SeekOnSkipCallback? = null

    /** 片头、片尾跳过时间范围, 单位毫秒 */
    private var headTailRange: Pair<Int, Int>? = null

    /** 跳过片尾提示中附加的文案 */
    private var tailTextProvider: (() -> String?)? = null

    init {
        (player as? SimpleVideoPlayer)
            ?.attachBehaviorCore
            ?.addInterceptor(this)

        player.getProgressController().addListener(this)

        (player as? WidgetRegistrar)?.run {
            registerWidget(ShareListener::class.java, SkipToggleBinder())
            // ContainerWidget/PlayerTipsWidget: 用于显示提示信息
            registerWidget(ContainerWidget::class.java, tipsWidget)
        }
    }

    fun updateSkipRanges(list: List<Item>?) {
        items = list
        skipRanges.clear()

        list?.forEach { item ->
            val unionExtra = item.videoChannel?.video?.unionExtra ?: return@forEach
            val id = item.videoVid.takeIf { !it.isNullOrBlank() } ?: return@forEach
            val start = unionExtra.headTimeSec?.toIntOrNull() ?: 0
            val end = unionExtra.tailTimeSec?.toIntOrNull() ?: 0
            // headTimeSec "90" and tailTimeSec "120" give 90000 to 120000; a missing or unparsable
            // value becomes 0.
            skipRanges[id] = start * 1000 to end * 1000
        }

        if (AppUtil.isDebugMode()) {
            skipRanges.entries.forEach {}
        }
    }

    fun setTailTextProvider(provider: (() -> String?)?) {
        tailTextProvider = provider
    }

    override fun onVideoParamsUpdate(params: VideoParams?) {
        vid = params?.vid
    }

    override fun setPlayer(videoPlayer: com.tencent.news.video.VideoPlayer?) {
        super.setPlayer(videoPlayer)
        videoSession = videoPlayer as? PlayController
    }

    override fun bindPlayer(isAutoPlay: Boolean, openParam: VideoOpenParam?) {
        // vid comes from onVideoParamsUpdate; an unknown or null vid leaves the range null.
        headTailRange = skipRanges[vid]

        val skipEnabled = isSkipEnabled().also {
            LogFacade.error(
                TAG,
                "vid = $vid, skip: $it, ${headTailRange?.first} ${headTailRange?.second}"
            )
        }

        // Returning here leaves the previous skip callback registered and unchanged.
        if (openParam == null) return

        // These hold the millisecond values from skipRanges; a missing range gives 0.
        val skipStartSec = headTailRange?.first?.toPositveOrDefaultValue(0) ?: 0
        val skipEndSec = headTailRange?.second?.toPositveOrDefaultValue(0) ?: 0

        seekToHead = false

        if (skipEnabled) {
            // 片头
            if (openParam.skipStartPos == 0L) {
                seekToHead = true
                openParam.skipStartPos = skipStartSec.toLong()
            }
            // 片尾
            openParam.skipEndPos = skipEndSec.toLong()
        }

        tipsWidget.hideImmediately()

        // Removing the old callback before adding the new one keeps this behavior to one entry.
        listeners.remove(skipTask)
        // With range 90000 to 120000, skip on and no caller start, the callback gets start 90000
        // and end 120000; with skip off, the caller's start is passed unchanged.
        skipTask = SeekOnSkipCallback(videoSession?.tvkPlayer, openParam.skipStartPos, skipEndSec.toLong())
        listeners.add(skipTask!!)
    }

    override fun onVideoStartRender() {
        super.onVideoStartRender()
        if (!seekToHead) return

        val skipStartSec = headTailRange?.first?.toPositveOrNull() ?: return

        // seekTo receives the head point in milliseconds.
        videoSession?.seekTo(skipStartSec)
    }

    override fun onProgress(currentPositionMs: Long, durationMs: Long, playableMs: Int) {
        if (durationMs > 0 && currentPositionMs >= 0) {
            // Uses the cached switch, not prefs.
            if (!getSkipEnabledCache()) return
            val skipEndSec = headTailRange?.second?.toPositveOrNull() ?: return
            val tailText = tailTextProvider?.invoke()?.takeIf { !it.isBlank() }
            val skipTailTips = when {
                tailText != null -> "即将跳过片尾, 播放$tailText"
                else -> "即将跳过片尾"
            }

            // With duration 600000 and tail 120000, the tip shows while leftMs is above 120000 and
            // at most 123000, that is for positions 477000 up to just below 480000.
            val leftMs = durationMs - currentPositionMs
            // 距片尾跳过点 3 秒内显示提示
            if (leftMs > skipEndSec && leftMs <= skipEndSec + 3000) {
                tipsWidget.showTips(skipTailTips, 3000)
            }
        }
    }

    override fun onRelease() {
        super.onRelease()
        // Removing the callback stops later toggles from reaching a released player.
        listeners.remove(skipTask)
    }

    private companion object {
        const val TAG = "AutoSkipBehavior"
    }
}
