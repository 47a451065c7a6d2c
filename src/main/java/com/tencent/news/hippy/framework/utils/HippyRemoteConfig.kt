/*
 * Reads Hippy tuning values from remote config on every call. Each value has a hard-coded fallback
 * that is used when no remote value is set. Integer switches count as on only when the value
 * equals 1, so 0, 2 or any other number means off. One switch goes through
 * RDConfig.getLegacySwitch instead. Timeouts and intervals are in milliseconds.
 */
package com.tencent.news.hippy.framework.utils

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.remotevalue.RemoteValueConfig

/**
 * Hippy RDC 配置
 */
object HippyRemoteConfig {

    /**
     * RDC开关[enableWarmUpHippyEngine]:是否开启预热Hippy引擎，默认true
     */
    @JvmStatic
    fun isWarmUpHippyEngineEnabled(): Boolean {
        // The default of 1 keeps warm-up on when the key is absent.
        return 1 == RemoteValueConfig.getRemoteInt("enableWarmUpHippyEngine", 1)
    }

    /**
     * Hippy预热引擎失败次数，默认5
     */
    @JvmStatic
    fun getWarmUpEngineDisableCount(): Int {
        return RemoteValueConfig.getRemoteInt("disableWarmUpEngineCount", 5)
    }

    /**
     * 定点识别Hippy的模型uuid列表
     */
    @JvmStatic
    fun getForceIdentifyHippyCellUuid(): String {
        // Returned as the raw remote string, without splitting or validation.
        return RemoteValueConfig.getRemoteString("forceIdentifyHippyCellWithUuid", "75")
    }

    /**
     * 根据模型uuid识别hippy资讯，默认开启
     */
    @JvmStatic
    fun isIdentifyHippyCellWithUuidEnabled(): Boolean {
        // A boolean switch with a default of true, rather than an integer compared to 1.
        return RDConfig.getLegacySwitch("identifyHippyCellWithUuidV2", true)
    }

    /**
     * 获取Hippy的engine超时时间[预加载60秒，否则默认20秒]
     */
    @JvmStatic
    fun getHippyEngineTimeout(isPreload: Boolean): Long {
        // The preload branch is fixed at 60000 ms and ignores hippyEngineTimeOut. The remote
        // value, with a default of 20000 ms, applies only when isPreload is false.
        return if (isPreload) 60_000L
        else RemoteValueConfig.getRemoteLong("hippyEngineTimeOut", 20_000L)
    }

    /**
     * 获取Hippy的页面超时时间
     */
    @JvmStatic
    fun getHippyPageTimeout(): Long {
        return RemoteValueConfig.getRemoteLong("hippyPageTimeOut", 5_000L)
    }

    /**
     * Hippy的module取消超时时间
     */
    @JvmStatic
    fun getHippyModuleCancelTimeout(): Long {
        return RemoteValueConfig.getRemoteLong("hippyModuleCancelTimeOut", 2_000L)
    }

    /**
     * 获取Hippy的cell超时时间
     */
    @JvmStatic
    fun getHippyCellTimeout(): Long {
        return RemoteValueConfig.getRemoteLong("hippyCellTimeOut", 5_000L)
    }

    /**
     * RDC开关[enableHippyCellPreload]:是否开启预加载Cell，默认不开启
     */
    @JvmStatic
    fun isHippyCellPreloadEnabled(): Boolean {
        // Defaults to 0, unlike the module and page-request switches, which default to 1.
        return 1 == RemoteValueConfig.getRemoteInt("enableHippyCellPreload", 0)
    }

    /**
     * RDC开关[enable_hippy_engine_group_v3]:是否开启Hippy引擎分组化，默认关闭
     */
    @JvmStatic
    fun isHippyEngineGroupV3Enabled(): Boolean {
        return 1 == RemoteValueConfig.getRemoteInt("enable_hippy_engine_group_v3", 0)
    }

    /**
     * RDC开关[enableHippyModulePreload]:是否开启预加载Module，默认开启
     */
    @JvmStatic
    fun isHippyModulePreloadEnabled(): Boolean {
        return 1 == RemoteValueConfig.getRemoteInt("enableHippyModulePreload", 1)
    }

    /**
     * RDC开关[enableHippyPagePreRequest]:是否开启Hippy页面预请求，默认开启
     */
    @JvmStatic
    fun isHippyPagePreRequestEnabled(): Boolean {
        return 1 == RemoteValueConfig.getRemoteInt("enableHippyPagePreRequest", 1)
    }

    /**
     * Hippy预下载资源间隔，默认10分钟
     */
    @JvmStatic
    fun getPreDownloadHippyResInterval(): Long {
        // The default is 1000 * 60 * 10 = 600000 ms.
        return RemoteValueConfig.getRemoteLong("preDownloadHippyResInterval", 1000L * 60 * 10)
    }
}
