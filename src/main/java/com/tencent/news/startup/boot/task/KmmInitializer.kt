/*
 * Connects the KMM layer to its Android implementations in one fixed sequence: model conversion,
 * loggers, storage, remote config, debug info, I/O, app state, reporting, URL rewriting, debug
 * hook, feed filter, toast, network and event bus. The steps run synchronously on the calling
 * thread with no error handling, so an exception in any step skips every step after it.
 */
package com.tencent.news.startup.boot.task

import com.tencent.news.kmm.registerNetworkHandler
import com.tencent.news.model.setupQnKmmModelConvert
import com.tencent.news.startup.boot.task.kmm.AppStateBootTask
import com.tencent.news.startup.boot.task.kmm.DebugInfoBootTask
import com.tencent.news.startup.boot.task.kmm.IoActionBootTask
import com.tencent.news.startup.boot.task.kmm.LoggerBootTask
import com.tencent.news.startup.boot.task.kmm.ReportBootTask
import com.tencent.news.startup.boot.task.kmm.StorageBootTask
import com.tencent.news.startup.boot.task.kmm.ToastBootTask
import com.tencent.news.startup.boot.task.kmm.installConfigSource
import com.tencent.news.startup.boot.task.kmm.installDebugHook
import com.tencent.news.startup.boot.task.kmm.installEventBus
import com.tencent.news.startup.boot.task.kmm.installFeedFilter
import com.tencent.news.startup.boot.task.kmm.installUrlRewriter

/**
 * KMM 模块初始化
 */
object KmmInitializer {
    /**
     * Has no guard against repeated calls, so each call runs every install step again. A new step
     * goes wherever it belongs in the numbered order, because each call runs only after all the
     * earlier ones have returned.
     */
    fun initKmm() {
        // 1. 注册模型转换器
        setupQnKmmModelConvert()

        // 2. 安装日志系统
        LoggerBootTask.installSilentLogger()
        // The silent logger is installed first and the regular logger right after it, both before
        // storage and every later step.
        LoggerBootTask.installLogger()

        // 3. 安装存储
        StorageBootTask.installStorage()

        // 4. 安装 RDelivery 远程配置
        installConfigSource()

        // 5. 安装调试信息收集
        DebugInfoBootTask.installDebugInfo()

        // 6. 安装 I/O 调度器
        IoActionBootTask.installIoAction()

        // 7. 安装应用状态管理
        AppStateBootTask.register()

        // 8. 安装业务上报
        ReportBootTask.installReporter()

        // 9. 安装编码检测器
        installUrlRewriter()

        // 10. 安装调试面板托管容器 Hook
        installDebugHook()

        // 11. 安装 Feed 缓存桥接
        installFeedFilter()

        // 12. 安装 Toast 桥接
        ToastBootTask.installToast()

        // 13. 网络初始化
        registerNetworkHandler()

        // 14. RxEvent 桥接
        installEventBus()
    }
}
