/*
 * Tracks one item's live broadcast status and passes only forward-moving status changes to
 * listeners. The constructor queries the repository, and each answer is stored in roseLiveInfo
 * before onStatusChange runs. That method drops any status lower than the last one and notifies
 * listeners. It then schedules a timer check for status 1, starts a poller on entering status 2,
 * and stops everything at 3 or above. Timer and poller results are written back into roseLiveInfo
 * through a LiveProgram provider and then run onStatusChange again. pause and resume gate these
 * waits, and resume restarts whichever wait matches lastStatus.
 */
package com.tencent.news.live.status

import com.tencent.news.api.VideoLiveApi
import com.tencent.news.live.LiveProgram
import com.tencent.news.live.datasource.repo.BuilderAccessTag
import com.tencent.news.live.datasource.repo.LiveAutoPlayRepository
import com.tencent.news.live.manager.AutoPlayController
import com.tencent.news.live.manager.AutoPlayStatusListener
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.AutoPlayRoseLiveInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.LiveStatus
import com.tencent.news.rose.utils.LiveStatusChecker
import com.tencent.news.rose.utils.LiveStatusPoller
import com.tencent.news.utils.text.StringUtil

/**
 * Implements AutoPlayController, so callers drive it only through stop, pause, resume, checkEnd
 * and addStatusListener.
 */
internal class LiveStatusSyncTask(
    private var item: Item,
    tag: String
) : AutoPlayController {

    /** 当前状态，需要储存起来 */
    private var roseLiveInfo: AutoPlayRoseLiveInfo? = null

    /** 是否已暂停轮询定时器 */
    private var paused = false

    /** 是否已结束轮询，该标记位标记任务是否彻底结束定时器 */
    private var finished = false

    /**
     * 监听状态
     */
    private val listeners = ArrayList<AutoPlayStatusListener>()

    /** 记录上一次的状态，若状态不是向未来时间轴的增长，则过滤 */
    private var lastStatus: Int? = null

    /** 定时查询二次确认, 计时器仅校验未开始直播 */
    private var timer = LiveStatusChecker()

    /** 轮询任务，轮询任务需要储存，保证唯一并考虑页面延时请求问题 */
    private var statusLoader = LiveStatusPoller()

    /**
     * The query starts during construction, so listeners added afterwards only see its result
     * through the replay in addStatusListener.
     */
    init {
        logWithNewsId("sync live status: item = $item, live_info = ${LiveStatusFormatter.getStatusText(item)}")

        // 拉取直播信息
        loadLiveInfo()
    }

    private fun loadLiveInfo() {
        LiveAutoPlayRepository(object : BuilderAccessTag {
            override fun onInfo(info: AutoPlayRoseLiveInfo) {
                // 储存
                roseLiveInfo = info

                // 同步状态
                onStatusChange()
            }

            // Every answer reaches onInfo first, which already syncs the status.
            override fun onLive(info: AutoPlayRoseLiveInfo) {
            }
        }, null)
            .queryLiveData(item)
    }

    /**
     * Each call builds a fresh provider whose getters read roseLiveInfo at access time, so they
     * always reflect the latest stored info; remainSec is 0 while no info is stored.
     */
    private fun createStatusProvider(): LiveProgram {
        return object : LiveProgram {

            override val progid: String?
                get() = roseLiveInfo?.streamId

            override val remainSec: Long
                get() = roseLiveInfo?.remainSec() ?: 0L

            override val debugStr: String?
                get() = debugInfo()

            private fun debugInfo() : Nothing? {
                return null;
            }

            /**
             * Replaces roseLiveInfo with a copy carrying the server's start and current times.
             * Then, only when the server reports -1, it derives a status locally. Finally it
             * stores whatever status results as oldStatus, which may be null.
             */
            override fun updateTimeAndData(status: LiveStatus?) {
                // 需要更新时间
                val time = status?.liveInfo?.liveTime
                if (time != null) {
                    // 刷新状态
                    roseLiveInfo = roseLiveInfo?.copy(
                        timeStart = StringUtil.parseTimestampSeconds(time.timeStart),
                        timeCurr = StringUtil.parseTimestampSeconds(time.timeCurr)
                    )
                }

                // 主动拉推，由于时间差，本地可以判断出已结束，则更新
                if (status?.liveInfo?.liveStatus == -1) {
                    val timestamp = status.liveInfo?.liveTime
                    if (timestamp != null) {
                        // The times are "yyyy-mm-dd hh:mm:ss" text, parsed the same way as the
                        // stored start and current times above; text in any other form counts as 0.
                        val timeStart = timestamp.timeStart.toMillis()
                        val timeEnd = timestamp.timeEnd.toMillis()
                        val timeCurr = timestamp.timeCurr.toMillis()

                        // 本地判断直播状态
                        if (timeStart <= timeCurr && timeCurr <= timeEnd) {
                            // Both bounds are inclusive, so a current time exactly equal to the
                            // start or the end still counts as 2.
                            status.liveInfo?.liveStatus = 2
                        } else {
                            // Example: start 10:00 and end 11:00 with current 09:00 gives 1;
                            // current 12:00 gives 3.
                            if (timeStart > timeCurr) {
                                status.liveInfo?.liveStatus = 1
                            } else {
                                status.liveInfo?.liveStatus = 3
                            }
                        }
                    }
                }

                // 判断
                roseLiveInfo?.oldStatus = status?.liveInfo?.liveStatus
            }

            /**
             * All three times go through this, so the comparisons above stay in one unit.
             */
            private fun String.toMillis(): Long {
                return StringUtil.parseTimestampSeconds(this) * 1000L
            }
        }
    }

    /**
     * 状态发生变化
     */
    private fun onStatusChange() {
        // 当前状态
        val info = roseLiveInfo ?: return

        // 当前状态
        val status = info.mappedStatus()

        // log
        logWithNewsId("onStatusChange: status = $status, last = $lastStatus, isPause = $paused")

        // 过滤状态，只处理递增的状态
        val last = lastStatus
        // An equal status passes the filter, so a repeated status re-notifies listeners. Example:
        // last 2 and new 1 is dropped.
        if (last != null && last > status) {
            // 忽略小于当期状态
            return
        }

        // 回调状态
        listeners.forEach {
            it.onStatusChange(info)
        }

        // 新增播放态监听
        if (!paused) {
            // 监听直播开始时间
            if (status == 1) { // 即将开始
                // Repeats are harmless because waitForPlaying returns early once its timer has
                // started.
                waitForPlaying()
            }

            // 未直播，做播放状态的轮询
            val current = lastStatus
            // lastStatus has not been updated yet, so polling starts only on the transition from
            // none or 1 into 2. The repeated 2s produced by the poller's own callbacks do not
            // restart it.
            if ((current == null || current < 2) && status == 2) {
                waitForEnd()
            }
        }

        // 已结束，停止所有动作
        if (status >= 3) {
            // Listeners have already received the final status before stop clears them; lastStatus
            // is still saved below.
            stop()
        }

        // 保存
        lastStatus = status
    }

    /**
     * (倒计时结束, 查接口确认结束和CMS校验)
     */
    private fun waitForEnd() {
        LogFacade.i(TAG, "status is playing, loop wait end")
        if (finished) {
            // 已结束
            return
        }

        // start loop task
        statusLoader.startPolling(item.id, {
            // A new provider is built per request, so its updateTimeAndData writes into the
            // current roseLiveInfo.
            VideoLiveApi.requestVideoLiveStatus(createStatusProvider(), item)
        }, 30) { status ->
            val liveStatus = status?.liveInfo?.liveStatus
            // Responses without a status are ignored.
            if (liveStatus != null) {
                LogFacade.i(TAG, "v1/live/status = $liveStatus")

                // 存储状态
                val info = roseLiveInfo
                // onStatusChange recomputes the status from this info via mappedStatus; with
                // nothing stored, the response is dropped.
                if (info != null) {
                    info.cmsId = item.id
                    info.oldStatus = liveStatus

                    // 确定结束
                    onStatusChange()
                }
            }
        }
    }

    /**
     * (倒计时开始, 开始定时校验)
     */
    private fun waitForPlaying() {
        LogFacade.i(TAG, "status is coming, timer wait start, isString = ${timer.isTimerStarted()}")
        // Prevents a repeated status 1 from scheduling a second check.
        if (timer.isTimerStarted()) { // 已开始确认，则直接过滤
            // 已开始
            return
        }
        if (finished) {
            // 已结束
            return
        }

        // Every outcome, error included, funnels back through onStatusChange so the forward-only
        // filter applies to it.
        timer.scheduleCheck(createStatusProvider(), item, false,
            onStartAction = {
                onStatusChange()
            },
            onFinishAction = {
                onStatusChange()
            },
            onRetryAction = {
                onStatusChange()
            },
            errorCallback = {
                onStatusChange()
            }
        )
    }

    /**
     * 停止
     */
    override fun stop() {
        LogFacade.i(TAG, "status is stop")
        listeners.clear()

        // lastStatus and roseLiveInfo are kept, so a later resume still sees the final status.
        timer.clearState()
        statusLoader.stopPolling()
    }

    /**
     * 暂停
     */
    override fun pause() {
        LogFacade.i(TAG, "pause task, cur status = $lastStatus")

        // This flag only blocks new waits in onStatusChange; the timer is not cancelled here.
        paused = true

        statusLoader.stopPolling()
    }

    /**
     * 恢复
     */
    override fun resume() {
        LogFacade.i(TAG, "resume task, cur status = $lastStatus")

        paused = false

        // 停止
        val last = lastStatus
        // After stop, listeners are empty, so the replay at the end of resume notifies no one.
        if (last != null && last >= 3) {
            stop()
        }

        // 即将开始
        if (last != null && last == 1) {
            waitForPlaying()
        }

        // 直播中
        if (last != null && last == 2) {
            waitForEnd()
        }

        // 通知监听器
        roseLiveInfo?.let { info ->
            listeners.forEach {
                it.onStatusChange(info)
            }
        }
    }

    /**
     * 主动校验
     */
    override fun checkEnd(info: AutoPlayRoseLiveInfo?) {
        LogFacade.i(TAG, "retry check end")

        // 查询直播状态
        val status = info?.mappedStatus() ?: lastStatus

        // 直播中
        if (status == 2) {
            waitForEnd()
            return // 等待中接口回调
        }
    }

    override fun addStatusListener(listener: AutoPlayStatusListener) {
        // Duplicate listeners are ignored; a new one immediately receives the stored info, if any.
        if (!listeners.contains(listener)) {
            listeners.add(listener)

            // 新增监听器，重放之前的状态
            roseLiveInfo?.let {
                listener.onStatusChange(it)
            }
        }
    }

    private fun logWithNewsId(message: String) {
        // Prefixes the item id so logs from several tasks can be told apart.
        LogFacade.warnMessage(TAG, "newsId: [${item.id}] $message")
    }

    companion object {
        private const val TAG = "LiveStatusManager"
    }
}
