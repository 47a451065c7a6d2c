/*
 * Gathers, in debug builds of the main process only, the distinct call sites that read remote
 * config on the main thread, and notes whether such a load happened. recordCallerStack and
 * markMainThreadLoad collect data until flushRecords stops all further collecting. flushRecords
 * then empties the list and shows a toast if a main-thread load was marked.
 */
package com.tencent.news.config

import android.os.Looper
import android.widget.Toast
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.status.ProcessStatus
import com.tencent.news.utils.tip.ToastHelper2
import kotlin.jvm.Volatile

/**
 * 一个查找主线程读取配置调用位置的小工具
 */
internal object RemoteConfigAccessFinder {

    /**
     * Duplicates are kept out by recordCallerStack. The list is only written on the main thread,
     * because canRecord requires it.
     */
    private val recordedStackTraces = mutableListOf<String>()
    @Volatile
    private var mainThreadLoaded: Boolean = false

    private val isDebuggable = AppUtil.isDebugMode()
    private val isStatusEnabled = ProcessStatus.isMainProcess()

    @Volatile
    private var collectingEnabled: Boolean = true

    @JvmStatic
    fun recordCallerStack() {
        if (!canRecord()) return
        // Uses the first frame whose text contains ValuesHelper, and otherwise the frame at fixed
        // index 4.
        val elementStackTrace = findCallerElement(Thread.currentThread().stackTrace)
        if (!recordedStackTraces.contains(elementStackTrace)) {
            recordedStackTraces += elementStackTrace
        }
    }

    @JvmStatic
    fun markMainThreadLoad() {
        if (!canRecord()) return
        mainThreadLoaded = true
    }

    @JvmStatic
    fun flushRecords() {
        // Collecting is switched off before the debug check, so it ends after the first flush even
        // when nothing is reported.
        collectingEnabled = false
        if (!isDebuggable || !isStatusEnabled) return
        // The list is copied before clearing, so later steps work on a snapshot.
        val records = recordedStackTraces.toList()
        recordedStackTraces.clear()
        reportHasRecords(records.isNotEmpty())
        logRecords(records)
        showMainThreadWarning()
    }

    private fun showMainThreadWarning() {
        if (mainThreadLoaded) {
            ToastHelper2.getInstance().showWithDuration("主线程加载了RemoteConfig\n请检查", Toast.LENGTH_SHORT)
        }
    }

    private val stackFilter: (StackTraceElement) -> Boolean = { it.toString().contains("ValuesHelper", ignoreCase = false) }

    private fun findCallerElement(elements: Array<StackTraceElement>): String {
        return elements
            .firstOrNull(stackFilter)
            ?.toString()
            ?: elements[4].toString() // 这里的 4 取决于是通过哪个入口点访问到，如果改变结构可能会出错
    }

    private fun isMainThread() = Thread.currentThread().id == Looper.getMainLooper().thread.id

    /**
     * Checks the cheap flags first. The thread check compares the current thread id with the main
     * Looper's thread id.
     */
    private fun canRecord() = isDebuggable && collectingEnabled && isStatusEnabled && isMainThread()

    private fun logRecords(stacks: List<String>) {
        stacks.withIndex().map {
            " - ${it.index} - ${it.value}"
        }.forEach {
        }
        stacks.joinToString()
    }

    private fun reportHasRecords(hasRecords: Boolean) {
    }

}
