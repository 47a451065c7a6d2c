/*
 * Supplies the default init settings: preferences opened with mode 0, and a new single-thread
 * executor per call. Async init is allowed only in the main process, on the main thread, while the
 * optimizer is enabled.
 */
package com.tencent.news.utils.initconfig

import android.content.SharedPreferences
import android.os.Looper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.status.ProcessStatus
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 默认的 [InitConfigProvider] 实现
 */
internal object DefaultInitConfig : InitConfigProvider {

    /**
     * Computed once, when the object is first used, so later checks reuse that process status.
     */
    private val firstLaunch = ProcessStatus.isMainProcess()

    override fun getSharedPreferences(name: String): SharedPreferences = AppUtil.getSharedPreferences(name, 0)

    override fun canInitAsync(): Boolean = firstLaunch &&
        InitConfigOptimizer.instance.isEnabled &&
        isMainThread()

    override fun createExecutor(): ExecutorService = Executors.newSingleThreadExecutor()

    val isFirstLaunch get() = firstLaunch

    private fun isMainThread() = Thread.currentThread().id == Looper.getMainLooper().thread.id
}
