/*
 * Configures the resource-hub factory once per process. init checks a shared atomic flag, then
 * gives ResHubFactory the application, a config, a downloader and a reporter. After that it
 * installs a logger, a device-info provider, a patch processor, a global listener, a policy, an
 * error callback and a download-URL filter, and sets two reporting switches read from remote
 * values. Each create and register helper stores its result on ResHubFactory or
 * ErrorCallbackManager, so those objects hold all the state set up here.
 */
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
import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.api.ConfigProvider
import com.tencent.rdelivery.reshub.api.GlobalListener
import com.tencent.rdelivery.reshub.api.ResHubConfig
import com.tencent.rdelivery.reshub.api.ResHubFileFilter
import com.tencent.rdelivery.reshub.api.ResHubRequest
import com.tencent.rdelivery.reshub.core.ResHubFactory
import com.tencent.rdelivery.reshub.processor.ErrorCallback
import com.tencent.rdelivery.reshub.processor.ErrorCallbackManager
import com.tencent.rdelivery.reshub.processor.TryPatchProcessor

/**
 * 初始化
 */
object ResHubInitializer {

    /**
     * compareAndSet atomically moves the shared flag from false to true, so only the first caller
     * goes on, even under concurrent calls. The flag is never reset here, so a failure later in
     * the block does not lead to another attempt.
     */
    @JvmStatic
    fun init() {
        // 只初始化一次
        if (!ResPlatformConfig.initFlag.compareAndSet(false, true)) return

        // Inside apply, the unqualified names init, logDelegate, reportOnceInProcess and
        // samplingReport resolve to ResHubFactory members, while the register helpers resolve to
        // this object and assign the factory fields themselves.
        ResHubFactory.apply {
            // 第四个参数使用默认值
            init(AppUtil.getGlobalApplication(), createConfig(), createDownloader(), reportDelegate = ResHubReporter())
            logDelegate = ResHubLogger2()
            registerDeviceInfo()
            registerTryPatch()
            registerFileTypeMapper()
            registerStateListener()
            registerErrorHandler()
            registerFileFilter()
            registerUnusedHook()
            // Both switches are read once, during the single init per process, so a later remote
            // change only takes effect in a new process.
            reportOnceInProcess = isOnceInProcessReportEnabled()
            samplingReport = isSamplingReportEnabled()
        }
    }

    @JvmStatic
    fun createConfig(): ResHubConfig {
        // cpuAbi is filled only in a 64-bit process; a 32-bit process sends an empty string.
        val is64 = AbiUtils.is64BitProcess(AppUtil.getGlobalApplication())
        // updateStrategy ORs two bit values into one Int, so start-up and periodic updates are
        // both requested.
        return ResHubConfig(
            channel = AppEnv.getStartupChannel(),
            developerId = DevIdUtils.getDefaultDevId(),
            isDebug = AppUtil.isDebugMode(),
            cpuAbi = if (is64) Build.CPU_ABI else "",
            params = AppInfoProvider.buildParams,
            updateStrategy = (RDeliverySetting.UpdateStrategy.START_UP.value or RDeliverySetting.UpdateStrategy.PERIODIC.value)
        )
    }

    @JvmStatic
    fun createDownloader(): IRDownload = ResHubDownloader()

    @JvmStatic
    fun registerDeviceInfo() {
        // These are expression bodies, so brand, model and SDK level are read again on every call
        // rather than captured once.
        ResHubFactory.configProvider = object : ConfigProvider {
            override fun getBrand(): String = DeviceBrandUtil.getManufacturer()
            override fun getModelName(): String = DeviceBrandUtil.getDeviceId()
            override fun getSdkVersion(): Int = DeviceInfo2.getSdkVersion()
        }
    }

    @JvmStatic
    fun registerErrorHandler() {
        // Throwables from the library are passed unchanged to the app exception reporter.
        ErrorCallbackManager.errorCallback = object : ErrorCallback {
            override fun onError(throwable: Throwable?) {
                AppEnv.getExceptionReporter().reportError(throwable)
            }
        }
    }

    @JvmStatic
    fun registerStateListener() {
        ResHubFactory.policy = ResHubStateListener()
    }

    @JvmStatic
    fun registerTryPatch() {
        ResHubFactory.setProcessors(listOf(TryPatchProcessor()))
    }

    @JvmStatic
    fun registerFileFilter() {
        // Only configs whose downloadUrl ends in .qnweb or .zip are accepted, and appInfo is
        // ignored. The check is case-sensitive, so a URL ending in .ZIP is rejected.
        ResHubFactory.resolver = object : ResHubFileFilter {
            override fun accept(appInfo: ResHubRequest, config: ResConfig): Boolean {
                return config.downloadUrl.endsWith(".qnweb") || config.downloadUrl.endsWith(".zip")
            }
        }
    }

    @JvmStatic
    fun registerFileTypeMapper() {
        // queryState ignores appInfo and answers each resource id with PluginVersionCodes' version
        // code for that id.
        ResHubFactory.globalListener = object : GlobalListener {
            override fun queryState(appInfo: ResHubRequest, resId: String): Int {
                return PluginVersionCodes.getVersionCode(resId)
            }
        }
    }

    @JvmStatic
    fun registerUnusedHook() {
    }

    /**
     * 是否进程内只上报一次
     */
    @JvmStatic
    fun isOnceInProcessReportEnabled(): Boolean {
        // A missing remote value defaults to 1, so the switch is on unless the remote int holds
        // something else, such as 0 or 2.
        return RemoteValueConfig.getRemoteInt("reshub_once_in_process_report", 1) == 1
    }

    /**
     * 是否采样上报
     */
    @JvmStatic
    fun isSamplingReportEnabled(): Boolean {
        // Same rule as above: the default of 1 enables sampling, and any other remote value
        // disables it.
        return RemoteValueConfig.getRemoteInt("reshub_sampling_report", 1) == 1
    }
}
