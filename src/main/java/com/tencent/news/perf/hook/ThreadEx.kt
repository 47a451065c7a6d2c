package com.tencent.news.perf.hook

import android.annotation.SuppressLint
import android.os.Build
import android.os.HandlerThread
import com.tencent.news.baseline.utils.HiddenApiExempter
import com.tencent.news.commonutils.GraySwitchHelper
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.findCallerTag
import com.tencent.news.extension.isMainThread
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.ReflectUtils
import com.tencent.news.utils.memory.AbiUtils
import com.tencent.news.utils.status.ProcessStatus
import java.lang.reflect.Field
import java.util.Timer
import java.util.concurrent.ThreadFactory

/**
 * 自定义的Thread工具类
 *
 * 用于对Thread栈大小进行自定义设置
 */
@SuppressLint("DiscouragedPrivateApi")
object ThreadEx {

    /**
     * Resolved once, on the first resize; the hidden-API exemption is only added on SDK 33 and
     * below, before reflecting.
     */
    private val STACK_SIZE by lazy {
        if (Build.VERSION.SDK_INT <= 33) {
            // 反射 Thread 的隐藏字段前先添加豁免
            HiddenApiExempter.addExemptions(listOf("Ljava/lang/Thread"))
        }
        val field = Thread::class.java.getDeclaredField("stackSize")
        field
    }

    // 查找调用方时跳过的包名前缀
    private val SKIP_PREFIXES = listOf(
        "java.lang",
        "dalvik.system",
        "perf.hook.ThreadEx"
    )

    /**
     * 创建新的HandlerThread
     *
     * @param name Thread的名称
     * @return HandlerThread实例对象
     */
    @JvmStatic
    fun newHandlerThread(name: String): HandlerThread {
        // Priority 0 is passed explicitly, matching the two-argument form.
        val thread = HandlerThread(name, 0)
        resizeStackSize(thread)
        return thread
    }

    /**
     * 创建新的HandlerThread
     *
     * @param name Thread的名称
     * @return HandlerThread实例对象
     */
    @JvmStatic
    fun newHandlerThreadWithPriority(name: String, priority: Int): HandlerThread {
        val thread = HandlerThread(name, priority)
        resizeStackSize(thread)
        return thread
    }

    /**
     * 创建一个新的Thread
     *
     * @return Thread实例对象
     */
    @JvmStatic
    fun newThread(): Thread {
        val thread = Thread()
        resizeStackSize(thread)
        return thread
    }

    /**
     * 创建一个新的Thread
     *
     * @param runnable 线程任务
     * @return Thread实例对象
     */
    @JvmStatic
    fun newThreadWithTarget(runnable: Runnable?): Thread {
        val thread = Thread(runnable)
        resizeStackSize(thread)
        return thread
    }

    /**
     * 创建一个新的Thread
     *
     * @param runnable 线程任务
     * @param name     线程名称
     * @return Thread实例对象
     */
    @JvmStatic
    fun newNamedThread(runnable: Runnable?, name: String): Thread {
        val thread = Thread(runnable, name)
        resizeStackSize(thread)
        return thread
    }

    /**
     * 创建一个新的Thread
     *
     * @param group    线程组
     * @param runnable 线程任务
     * @return Thread实例对象
     */
    @JvmStatic
    fun newThreadInGroup(group: ThreadGroup?, runnable: Runnable?): Thread {
        val thread = Thread(group, runnable)
        resizeStackSize(thread)
        return thread
    }

    /**
     * 创建一个新的Thread
     *
     * @param group    线程组
     * @param runnable 线程任务
     * @param name     线程名称
     * @return Thread实例对象
     */
    @JvmStatic
    fun newNamedThreadInGroup(
        group: ThreadGroup?,
        runnable: Runnable?,
        name: String
    ): Thread {
        val thread = Thread(group, runnable, name)
        resizeStackSize(thread)
        return thread
    }

    /**
     * 创建一个新的Thread
     *
     * @param group     线程组
     * @param runnable  线程任务
     * @param name      线程名称
     * @param stackSize 栈大小
     * @return Thread实例对象
     */
    @JvmStatic
    fun newThreadWithStackSize(
        group: ThreadGroup?,
        runnable: Runnable?,
        name: String,
        stackSize: Long
    ): Thread {
        // A non-zero stackSize from the caller is kept as given.
        val thread = Thread(group, runnable, name, stackSize)
        // 仅在未指定栈大小时调整
        if (stackSize == 0L) {
            resizeStackSize(thread)
        }
        return thread
    }

    /**
     * 创建一个新的Timer
     *
     * @return Timer实例对象
     */
    @JvmStatic
    fun newTimer(): Timer {
        val timer = Timer()
        // Timer starts its own worker thread, read here by reflection; if the field is not a
        // Thread, null is passed and nothing is resized.
        resizeStackSize(ReflectUtils.getFieldValue(Timer::class.java, "thread", timer) as? Thread)
        return timer
    }

    /**
     * 创建一个新的Timer
     *
     * @param name     线程名称
     * @return Timer实例对象
     */
    @JvmStatic
    fun newNamedTimer(name: String): Timer {
        val timer = Timer(name)
        resizeStackSize(ReflectUtils.getFieldValue(Timer::class.java, "thread", timer) as? Thread)
        return timer
    }

    /**
     * 创建一个新的Timer
     *
     * @param name     线程名称
     * @param isDaemon 是否守护线程
     * @return Timer实例对象
     */
    @JvmStatic
    fun newDaemonTimer(name: String, isDaemon: Boolean): Timer {
        val timer = Timer(name, isDaemon)
        resizeStackSize(ReflectUtils.getFieldValue(Timer::class.java, "thread", timer) as? Thread)
        return timer
    }

    /**
     * Returns early unless the process is 32-bit, is the main or push process, the thread is not
     * the main thread and config is ready. Any failed check leaves the thread untouched.
     */
    @JvmStatic
    fun resizeStackSize(thread: Thread?) {
        if (thread == null) return
        // 仅在32位的宿主处理
        if (AbiUtils.is64BitProcess(AppUtil.getGlobalApplication())) return
        // 仅在业务进程生效
        if (!ProcessStatus.isMainProcess() && !ProcessStatus.isPushOrTpnsProcess()) return

        // 屏蔽掉主线程
        if (isMainThread(thread)) return
        // 配置未初始化时不处理
        if (!GraySwitchHelper.isInitialized()) return
        // 获取设置的栈大小
        val stackSizeNew = RDConfig.getInt("resized_thread_stack_size", 200)

        // 配置的栈大小过小时不处理
        if (stackSizeNew <= 24) return
        // 命中白名单的调用方不处理
        val whiteListCaller = RDConfig.getString("resize_thread_stack_size_wl", "")
        // An empty whitelist skips the caller lookup entirely; otherwise the caller tag is matched
        // as a substring of the config string.
        if (whiteListCaller.isNotEmpty() && whiteListCaller.contains(findCallerTag(SKIP_PREFIXES))) return

        // 以 KB 为单位扣除 1040 后换算为字节
        val stackSizeUnit = 1024 * (stackSizeNew - 1040L)

        if (AppUtil.isDebugMode()) {
            reportThread(thread)
        }

        // Reflection errors are swallowed, so thread creation never fails here. The field is only
        // written while still 0, so an explicitly set stack size is never overwritten.
        runCatching {
            val field = getStackSizeField()
            field.isAccessible = true
            if (field.getLong(thread) == 0L) {
                field.setLong(thread, stackSizeUnit)
            }
        }
    }

    /**
     * Called where a push callback has thrown; the callers use no result and show no other work, so it does nothing.
     */
    @JvmStatic
    fun onPushCallbackError() {
    }

    @JvmStatic
    fun newThreadFactory(): ThreadFactory {
        return PoolThreadFactory()
    }

    private fun getStackSizeField(): Field {
        return STACK_SIZE
    }

    private fun reportThread(thread: Thread) {
    }
}
