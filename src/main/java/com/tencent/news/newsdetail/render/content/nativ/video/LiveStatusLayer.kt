/*
 * Shows a live stream's status as text. updateLiveStatus hides the view for non-live sources, or
 * asks a lazily built fetcher for the status. The fetcher reports back through onStartFetchStatus
 * and onLiveStatusChanged. Those map error codes to messages, or hand the live times to
 * setLiveState. setLiveState shows ended or in progress, or runs a one-second countdown that
 * notifies the listener once the start time is reached.
 */
package com.tencent.news.newsdetail.render.content.nativ.video

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.model.pojo.LiveInfo
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.skin.core.SkinNotifier
import com.tencent.news.text.FontTextView
import com.tencent.news.utils.view.ViewUtils

class LiveStatusLayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FontTextView(context, attrs, defStyleAttr), LiveStatusFetcher.LiveStatusCallback {

    private var liveListener: LiveStartListener? = null
    private var liveStatusMgrCreator: LiveStatusFetcherFactory? = null
    /**
     * Built on first use, so a factory injected after the first updateLiveStatus call is ignored
     * and the default LiveStatusFetcher stays in use.
     */
    private val liveStatusManager: LiveStatusRequester by lazy {
        liveStatusMgrCreator?.createFetcher(this) ?: LiveStatusFetcher(this)
    }

    /**
     * Reset to false on every setLiveState call and set true only in the in-progress branch.
     */
    internal var isLiving = false
        private set

    // Kept as one Runnable instance so that removeCallbacks can find the posted task
    private var updateTask: Runnable = Runnable {}

    /**
     * The ended check runs first, so it wins even when the start time is still ahead. Example:
     * start 100, current 40 gives 60 seconds left, shown as 0时1分0秒, and a tick one second later
     * re-runs with current 41. The countdown advances the passed server time locally rather than
     * refetching it.
     */
    private fun setLiveState(finishTime: Int, currentServerTime: Int, startTime: Int) {
        // Cancels any earlier tick so only one countdown is ever pending.
        removeCallbacks(updateTask)
        isLiving = false
        text = when {
            finishTime <= currentServerTime -> "直播已结束"
            startTime > currentServerTime -> {
                // Count down once per second until the live stream starts
                updateTask = Runnable { setLiveState(finishTime, currentServerTime + 1, startTime) }
                postDelayed(updateTask, 1000)

                "离直播还有${(startTime - currentServerTime).let {
                    "${it / 3600}时${it / 60 % 60}分${it % 60}秒"
                }}"
            }
            else -> {
                isLiving = true
                liveListener?.onLiveStarted()
                "直播进行中"
            }
        }
    }

    internal fun bindLiveStatusListener(listener: LiveStartListener) {
        this.liveListener = listener
    }

    internal fun injectLiveStatusManagerFactory(factory: LiveStatusFetcherFactory) {
        this.liveStatusMgrCreator = factory
    }

    /**
     * Stops the self-reposting countdown tick.
     */
    fun onDestroy() {
        removeCallbacks(updateTask)
    }

    override fun onLiveStatusChanged(msgCode: String?, liveInfo: LiveInfo?) {
        super.onLiveStatusChanged(msgCode, liveInfo)

        // Codes -1, -2 and -3 show a message and stop; any other code falls through to the time
        // handling.
        msgCode?.let {
            when (it) {
                "-1" -> {
                    text = "直播源不存在"
                    return
                }
                "-2" -> {
                    text = "版权限制 无法播放"
                    return
                }
                "-3" -> {
                    text = "版权限制 无法播放"
                    return
                }
                else -> {}
            }
        }

        // A null or empty liveInfo leaves the current text, such as the loading message,
        // unchanged.
        if(liveInfo?.isEmpty() != false) {
            return
        }

        val liveTime = liveInfo.liveTime
                ?: return

        val currSec = liveTime.timeCurr.toSeconds()
        val finishSec = liveTime.timeEnd.toSeconds()
        val startSec = liveTime.timeStart.toSeconds()

        setLiveState(finishSec, currSec, startSec)
    }

    override fun onLiveStatusFetchFailed() {
        super.onLiveStatusFetchFailed()
    }

    override fun onStartFetchStatus() {
        text = "正在获取直播状态..."
    }

    override fun applyTextSize() {
        SkinNotifier.notifyListener(this)
    }

    override fun applySkin() {
        SkinNotifier.addListener(this)
    }

    internal fun updateLiveStatus(provider: VideoInfoProvider, detailData: DetailModel) {
        val isLiveSource = provider.isLiveSource()
        // Non-live sources are hidden and never trigger a fetch.
        ViewUtils.setVisibleOrGone(this, isLiveSource)
        if (!isLiveSource) {
            return
        }
        liveStatusManager.fetchLiveStatus(provider.getVideoId(), detailData.item.id, detailData.newsChannel)
    }

    interface LiveStartListener {
        fun onLiveStarted()
    }
}
