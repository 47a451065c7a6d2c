package com.tencent.news.clean.export

import com.tencent.news.utils.io.CacheDirs
import com.tencent.news.utils.io.LogDirs
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 清理模块初始化：登记应用自带目录（缓存、日志）的清理策略，使第一次清理前它们已经注册
 */
object CleanInitializer {

    private val initialized = AtomicBoolean(false)

    @JvmStatic
    fun init() {
        if (initialized.getAndSet(true)) return
        // Building these paths registers their clean strategies through CleanFacade.
        CacheDirs.cleanCaches()
        LogDirs.initLogPaths()
    }
}
