/*
 * Registers an AppStatus object with ApiRegistry whose three properties are getters, so every read
 * queries the Android side again rather than returning a value captured at install time.
 */
package com.tencent.news.startup.boot.task.kmm

import com.tencent.news.core.platform.ApiRegistry
import com.tencent.news.core.platform.api.AppStatus
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tad.common.util.AdSwitch
import com.tencent.news.utils.AppUtil
import com.tencent.qqlive.module.videoreport.report.getDtUssn

/**
 * KMM 调试信息接线引导任务
 *
 * 将 Android 运行时状态桥接到 KMM AppStatus 通道：
 * - 调试模式 -> [AppUtil.isDebugMode]
 * - 渠道名 -> 上报模块 DtUssn
 * - 测试模式 -> [AdSwitch.isReady]（广告开关）
 */
internal object DebugInfoBootTask {

    fun installDebugInfo() {
        ApiRegistry.instance.setAccountApi(
            object : AppStatus {
                override val isDebug: Boolean
                    get() = AppUtil.isDebugMode()

                override val channel: String
                    get() = getDtUssn().toString()

                override val isTestMode: Boolean
                    get() {
                        // 服务只能按接口类型查找默认实现
                        if (!AdSwitch::class.java.isInterface) {
                            // This check runs on each read of isTestMode, not at install time, and
                            // throws whenever AdSwitch is not an interface.
                            throw IllegalArgumentException("receiver must be interface")
                        }
                        // The third argument is null, and if no default implementation is found
                        // the result is null, so isTestMode reads false.
                        val service = Services.get(AdSwitch::class.java, "_default_impl_", null)
                        return service?.isReady() ?: false
                    }
            }
        )
    }
}
