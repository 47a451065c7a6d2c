package com.tencent.news.tndownload.reshub

import android.os.Build
import com.tencent.news.config.rdelivery.AppInfoProvider
import com.tencent.news.reshub.ResPlatformConfig
import com.tencent.news.tndownload.PluginVersionCodes
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.DevIdUtils
import com.tencent.news.utils.memory.AbiUtils
import com.tencent.news.utils.platform.DeviceBrandUtil
import com.tencent.news.utils.platform.DeviceInfo2
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.raft.standard.net.IRDownload
import com.tencent.rdelivery.RDeliverySetting
import com.tencent.rdelivery.reshub.d
import com.tencent.rdelivery.reshub.api.a_2
import com.tencent.rdelivery.reshub.api.c_2
import com.tencent.rdelivery.reshub.api.m
import com.tencent.rdelivery.reshub.api.n
import com.tencent.rdelivery.reshub.api.r
import com.tencent.rdelivery.reshub.core.j
import com.tencent.rdelivery.reshub.processor.TryPatchProcessor

/**
 * 初始化
 */
object ResHubInitializer {

    /**
     * Runs at most once per process: the compareAndSet flips the shared flag, so concurrent or
     * repeated calls return at once.
     */
    @JvmStatic
    fun init() {
        // 只初始化一次
        if (!ResPlatformConfig.initFlag.compareAndSet(false, true)) return

        // Core setup must come first; the loggers, processors, listeners and report switches below
        // are attached to the same instance afterwards.
        j.ˑˑ.apply {
            // 第四个参数使用默认值
            j.יי(this, AppUtil.getGlobalApplication(), createConfig(), createDownloader(), null, ResHubReporter(), 8, null)
            ʻˋ(ResHubLogger2())
            registerDeviceInfo()
            registerTryPatch()
            registerFileTypeMapper()
            registerStateListener()
            registerErrorHandler()
            registerFileFilter()
            registerUnusedHook()
            // Both report switches are read from remote config once, at startup; later changes
            // take effect on the next process.
            ʻˉ(isOnceInProcessReportEnabled())
            ʻˊ(isSamplingReportEnabled())
        }
    }

    @JvmStatic
    fun createConfig(): r {
        // The ABI is only sent for 64-bit processes; a 32-bit process sends an empty string.
        val is64 = AbiUtils.is64BitProcess(AppUtil.getGlobalApplication())
        // The update strategy flags are OR-ed together, so updates are fetched both at startup and
        // periodically.
        return r(
            channel = AppEnv.getStartupChannel(),
            developerId = DevIdUtils.getDefaultDevId(),
            isDebug = AppUtil.isDebugMode(),
            cpuAbi = if (is64) Build.CPU_ABI else "",
            params = AppInfoProvider.instance.buildParams(),
            updateStrategy = (RDeliverySetting.UpdateStrategy.START_UP.value or RDeliverySetting.UpdateStrategy.PERIODIC.value)
        )
    }

    @JvmStatic
    fun createDownloader(): IRDownload = ResHubDownloader()

    @JvmStatic
    fun registerDeviceInfo() {
        // The model name is filled from DeviceBrandUtil.getDeviceId, not from a separate model
        // field.
        j.ˑˑ.ʻˆ(object : c_2 {
            override fun ʻ(): String = DeviceBrandUtil.getManufacturer()
            override fun getModelName(): String = DeviceBrandUtil.getDeviceId()
            override fun ʼ(): Int = DeviceInfo2.getSdkVersion()
        })
    }

    @JvmStatic
    fun registerErrorHandler() {
        // Errors raised inside ResHub processing are forwarded to the app exception reporter.
        com.tencent.rdelivery.reshub.processor.j.ʼ.ʼ(object : com.tencent.rdelivery.reshub.processor.i {
            override fun ʻ(throwable: Throwable?) {
                AppEnv.getExceptionReporter().reportError(throwable)
            }
        })
    }

    @JvmStatic
    fun registerStateListener() {
        j.ˑˑ.ʻʾ(ResHubStateListener())
    }

    @JvmStatic
    fun registerTryPatch() {
        j.ˑˑ.ᵎᵎ(listOf(TryPatchProcessor()))
    }

    @JvmStatic
    fun registerFileFilter() {
        j.ˑˑ.ʻי(object : m {
            // Only configs whose name ends in ".qnweb" or ".zip" pass; every other file type is
            // rejected.
            override fun ʻ(request: a_2, config: d): Boolean {
                return config.ˆ.endsWith(".qnweb") || config.ˆ.endsWith(".zip")
            }
        })
    }

    @JvmStatic
    fun registerFileTypeMapper() {
        j.ˑˑ.ʻـ(object : n {
            // Maps a resource name to the app's known plugin version code.
            override fun ʻ(request: a_2, name: String): Int {
                return PluginVersionCodes.getVersionCode(name)
            }
        })
    }

    @JvmStatic
    fun registerUnusedHook() {
    }

    /**
     * 是否进程内只上报一次
     */
    @JvmStatic
    fun isOnceInProcessReportEnabled(): Boolean {
        // Defaults to 1, so once-per-process reporting stays on unless remote config sets another
        // value.
        return RemoteValueConfig.getRemoteInt("reshub_once_in_process_report", 1) == 1
    }

    /**
     * 是否采样上报
     */
    @JvmStatic
    fun isSamplingReportEnabled(): Boolean {
        // Defaults to 1, so sampled reporting stays on unless remote config sets another value.
        return RemoteValueConfig.getRemoteInt("reshub_sampling_report", 1) == 1
    }
}
