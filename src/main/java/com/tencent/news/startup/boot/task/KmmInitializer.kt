package com.tencent.news.startup.boot.task

import com.tencent.news.kmm.registerNetworkHandler
import com.tencent.news.model.setupQnKmmModelConvert
import com.tencent.news.startup.boot.task.kmm.DebugPanelInstaller
import com.tencent.news.startup.boot.task.kmm.FeedCacheInstaller
import com.tencent.news.startup.boot.task.kmm.ToastBootTask
import com.tencent.news.startup.boot.task.kmm.installAppState
import com.tencent.news.startup.boot.task.kmm.installDebugInfo
import com.tencent.news.startup.boot.task.kmm.installIoAction
import com.tencent.news.startup.boot.task.kmm.installLogger
import com.tencent.news.startup.boot.task.kmm.installRDConfig
import com.tencent.news.startup.boot.task.kmm.installReport
import com.tencent.news.startup.boot.task.kmm.installRxEvent
import com.tencent.news.startup.boot.task.kmm.installSilentLogger
import com.tencent.news.startup.boot.task.kmm.installStorage
import com.tencent.news.startup.boot.task.kmm.installStringDecoder

/**
 * KMM 模块初始化
 */
object KmmInitializer {
    /**
     * Steps run in this fixed order on the caller's thread; model conversion and logging come
     * first so later installers can use them.
     */
    fun initKmm() {
        // 1. 注册模型转换器
        setupQnKmmModelConvert()

        // 2. 安装日志系统
        installSilentLogger()
        // The silent logger is installed before the regular logger, so both are in place before
        // storage and config steps run.
        installLogger()

        // 3. 安装存储
        installStorage()

        // 4. 安装 RDelivery 远程配置
        installRDConfig()

        // 5. 安装调试信息收集
        installDebugInfo()

        // 6. 安装 I/O 调度器
        installIoAction()

        // 7. 安装应用状态管理
        installAppState()

        // 8. 安装业务上报
        installReport()

        // 9. 安装编码检测器
        installStringDecoder()

        // 10. 安装调试面板托管容器 Hook
        DebugPanelInstaller.installDebugHook()

        // 11. 安装 Feed 缓存桥接
        FeedCacheInstaller.install()

        // 12. 安装 Toast 桥接
        ToastBootTask.installToast()

        // 13. 网络初始化
        registerNetworkHandler()

        // 14. RxEvent 桥接
        installRxEvent()
    }
}
