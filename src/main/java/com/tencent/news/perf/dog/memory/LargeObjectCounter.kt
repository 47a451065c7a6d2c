/*
 * Keeps process-wide counts of activities and players, plus one record per created activity
 * holding its player counts and its heap, virtual memory and thread figures at creation, at
 * destruction and at their peak. The init block registers lifecycle callbacks on the first access
 * of the object, so only activities created after that point get a record. Player callbacks and
 * the size-update methods credit their data to whichever record getTopActivity returns. dump and
 * collector both read the same shared counters for reporting.
 */
package com.tencent.news.perf.dog.memory

import android.app.Activity
import android.os.Bundle
import android.os.Process
import androidx.annotation.Keep
import com.tencent.news.activitymonitor.ActivityLifecycleForwarder
import com.tencent.news.utils.AppEnv
import com.tencent.rmonitor.base.plugin.listener.ICustomDataCollectorForIssue
import com.tencent.rmonitor.custom.ICustomDataEditorForIssue
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import kotlin.math.max

@Keep
object LargeObjectCounter {

    /**
     * Incremented for every created activity and never decremented, while activeActivityCount goes
     * down again in onActivityDestroyed.
     */
    private var totalActivityCount = 0

    private var activeActivityCount = 0

    private var totalPlayerCount = 0 // 总播放器个数
    private var activePlayerCount = 0 // 活动播放器个数

    /**
     * Holds player hash codes, so a player counts as playing at most once until playerOnStop or
     * playerOnRelease removes it.
     */
    private val playingPlayers = HashSet<Int>() // 正在播放中的播放器
    private var totalPlayingCount = 0 // 播放开始的总个数

    /**
     * Records are only appended, never removed, so destroyed activities stay listed in dump with
     * their final figures.
     */
    private val activityList = ArrayList<ActivityRecord>()

    init {
        // 添加 activity 监听
        AppEnv.getApplication().registerActivityLifecycleCallbacks(
            object : ActivityLifecycleForwarder() {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    activityList.add(
                        ActivityRecord(activity).apply {
                            // 初始化状态, 权当开始时的值
                            val (vmSize, threadCount) = getCurrentStatus()
                            // Peaks start equal to the creation snapshot, so later max calls can
                            // only raise them.
                            threadsAtCreate = threadCount
                            threadPeak = threadCount
                            vmAtCreate = vmSize
                            vmPeak = vmSize
                            heapAtCreate = getCurrentHeapSize()
                            heapPeak = getCurrentHeapSize()
                        }
                    )
                    totalActivityCount++
                    activeActivityCount++
                }

                override fun onActivityDestroyed(activity: Activity) {
                    activeActivityCount--

                    activityList.firstOrNull {
                        // Matches on the hash stored at creation, because activityRef may already
                        // be cleared or collected.
                        it.hashCode == activity.hashCode()
                    }?.apply {
                        // Clearing the reference and setting destroyed makes getTopActivity skip
                        // this record from now on.
                        activityRef = null
                        destroyed = true

                        // 不使用缓存, destroy 时, 重新取一下
                        val (vmSize, threadCount) = getCurrentStatus()

                        heapAtDestroy = getCurrentHeapSize()
                        vmAtDestroy = vmSize
                        threadsAtDestroy = threadCount

                        // The destroy-time readings are folded into the peaks too, so a peak is
                        // never below the final value.
                        heapPeak = max(heapPeak, heapAtDestroy)
                        vmPeak = max(vmPeak, vmAtDestroy)
                        threadPeak = max(threadPeak, threadsAtDestroy)
                    }
                }
            }
        )
    }

    // 当前已用堆内存 (总内存 - 空闲内存)
    private fun getCurrentHeapSize() = Runtime.getRuntime().run {
        totalMemory() - freeMemory()
    }

    // 当前 vm + 线程数
    private fun getCurrentStatus() = getStatus()

    private fun getPlayingPlayerCount() = playingPlayers.size

    private val pattern = Pattern.compile("[^0-9]")

    /**
     *  返回 Vm 和 线程数
     */
    private fun getStatus(): Pair<Long, Int> = kotlin.runCatching {
        // Reads the kernel status file of this process line by line until readLine returns null.
        RandomAccessFile("/proc/${Process.myPid()}/status", "r").use {
            var vm = 0L
            var thread = 0
            while (true) {
                val text = it.readLine() ?: break
                if (text.contains("VmSize")) {
                    // Every non-digit is stripped, so a line such as "VmSize:  123456 kB" becomes
                    // 123456; if several lines match, the last one wins.
                    vm = pattern.matcher(text).replaceAll("").trim().toLongOrNull() ?: 0
                }
                if (text.contains("Thread")) {
                    thread = pattern.matcher(text).replaceAll("").trim().toIntOrNull() ?: 0
                }
            }

            vm to thread
        }
    }.getOrElse { 0L to 0 }

    // 取当前显示中的 Activity
    private fun getTopActivity() = activityList
        .run { ArrayList(this) }
        .listIterator(activityList.size)
        .run {
            var result: ActivityRecord? = null

            while (hasPrevious()) {
                val record = previous()
                if (record.destroyed) {
                    continue
                }

                // Comparing with "!= false" also skips records whose reference is null or whose
                // activity was collected, not only finishing or destroyed ones.
                if (record.activityRef?.get()?.isFinishing != false
                    || record.activityRef?.get()?.isDestroyed != false
                ) {
                    continue
                }

                result = record
                break
            }
            result
        }

    @JvmStatic
    fun playerOnCreate() {
        totalPlayerCount += 1
        activePlayerCount += 1

        // When no live activity is found, only the global counters change.
        getTopActivity()?.playerCount += 1
    }

    @JvmStatic
    fun playerOnRelease(hashCode: Int) {
        playingPlayers.remove(hashCode)
        // Also drops the player from the playing set, so a player released without a stop is not
        // left counted as playing.
        activePlayerCount -= 1
    }

    @JvmStatic
    fun playerOnPlaying(hashCode: Int) {
        // Repeated playing callbacks for the same player add to the totals only once until it
        // stops or is released.
        if (!playingPlayers.contains(hashCode)) {
            playingPlayers.add(hashCode)
            totalPlayingCount += 1

            getTopActivity()?.playingPlayerCount += 1
        }
    }

    @JvmStatic
    fun playerOnStop(hashCode: Int) {
        playingPlayers.remove(hashCode)
    }

    /**
     * Player line reads playing / active / total, and the activity line reads active / total,
     * followed by one toString line per record.
     */
    fun dump() = """

player: ${getPlayingPlayerCount()} / $activePlayerCount / $totalPlayerCount
playingCount: $totalPlayingCount
activity: $activeActivityCount / $totalActivityCount
activity list: ${activityList.joinToString(
        separator = "\n",
        prefix = "\n",
        postfix = "\n",
    )}
        """.trimIndent()

    fun onVmSizeUpdate(vm: Long) {
        getTopActivity()?.let {
            // The incoming value is divided by 1024 before it is compared with the VmSize figures
            // read by getStatus.
            it.vmPeak = max(it.vmPeak, vm / 1024) // 这里的单位不一样
            // Takes a fresh thread count on each update, so the thread peak is sampled as often as
            // vm updates arrive.
            it.threadPeak = max(it.threadPeak, getCurrentStatus().second) // 线程数调用的是 getCurrentStatus 要一致
        }
    }

    fun onHeapSizeUpdate(heap: Long) {
        getTopActivity()?.let {
            it.heapPeak = max(it.heapPeak, heap)
        }
    }

    /**
     * Holds one activity's identity, its creation order and its per-stage readings; only a weak
     * reference to the activity is kept.
     */
    class ActivityRecord constructor(
        activity: Activity,
        var activityRef: WeakReference<Activity>? = WeakReference(activity),
        var name: String = activity::class.java.simpleName,
        var hashCode: Int = activity.hashCode(),
        var destroyed: Boolean = false,
        var index: Int = getTopActivity()?.let {
            /**
             * Evaluated before the new record is added, so the first activity gets 0 and one
             * created over it gets 1.
             */
            it.index + 1
        } ?: 0,
        var playerCount: Int = 0, // 此 activity 中创建过的播放器总个数
        var playingPlayerCount: Int = 0, // 此 activity 中开始播放过的播放器总个数
        var vmAtCreate: Long = 0,
        var vmAtDestroy: Long = 0,
        var vmPeak: Long = 0,
        var heapAtCreate: Long = 0,
        var heapAtDestroy: Long = 0,
        var heapPeak: Long = 0,
        var threadsAtCreate: Int = 0,
        var threadsAtDestroy: Int = 0,
        var threadPeak: Int = 0,
    ) {
        override fun toString(): String {
            return "#$index $name($hashCode) $destroyedLabel, " +
                    "${playerSummary()}, ${vmSummary()}, ${heapSummary()}, ${threadSummary()}"
        }

        fun heapSummary() = "heap: $heapAtCreate | $heapAtDestroy | $heapPeak"
        fun vmSummary() = "vm: $vmAtCreate | $vmAtDestroy | $vmPeak"
        fun playerSummary() = "player: $playingPlayerCount / $playerCount"
        fun threadSummary() = "thread: $threadsAtCreate | $threadsAtDestroy | $threadPeak"

        val destroyedLabel: String
            get() {
                return if (destroyed) "destroyed" else ""
            }
    }

    val collector = object : ICustomDataCollectorForIssue {
        override fun collectCustomData(
            plugin: String?,
            path: String?,
            customDataEditor: ICustomDataEditorForIssue?
        ) {
            // With no editor nothing is written; otherwise the six counters are put as strings
            // under fixed keys.
            customDataEditor ?: return

            customDataEditor.putUserData(
                "total_activity_count",
                totalActivityCount.toString()
            )
            customDataEditor.putUserData(
                "active_activity_count",
                activeActivityCount.toString()
            )
            customDataEditor.putUserData(
                "total_player_count",
                totalPlayerCount.toString()
            )
            customDataEditor.putUserData(
                "active_player_count",
                activePlayerCount.toString()
            )
            customDataEditor.putUserData(
                "playing_player_count",
                getPlayingPlayerCount().toString()
            )
            customDataEditor.putUserData(
                "total_playing_count",
                totalPlayingCount.toString()
            )
        }
    }
}
