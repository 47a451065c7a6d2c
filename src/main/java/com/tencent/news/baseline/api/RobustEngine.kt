/*
 * Entry point that turns a RobustConfig into installed protections. start checks the OS level and
 * the kill switch, registers the host's IRobustService, then applies the ANR, dex verification and
 * TextureView steps in that order; a throw from any step turns the hook shadows off through
 * disableHooks. Device grading is delegated to RobustGradeCache, and dumpMessageQueue formats
 * lines supplied by AppGlobal.
 */
package com.tencent.news.baseline.api

import android.content.Context
import android.os.Build
import com.tencent.news.baseline.anr.receiver.ReceiverAnrAvoiding
import com.tencent.news.baseline.anr.receiver.ReceiverCallbackRegistry
import com.tencent.news.baseline.anr.service.ServiceAnrAvoiding
import com.tencent.news.baseline.anr.service.ServiceCallbackRegistry
import com.tencent.news.baseline.api.configs.DexVerificationConfig
import com.tencent.news.baseline.api.configs.ReceiverAnrAvoidingConfig
import com.tencent.news.baseline.api.configs.ServiceAnrAvoidingConfig
import com.tencent.news.baseline.api.configs.TvkTextureViewAsyncReleaseConfig
import com.tencent.news.baseline.di.IRobustService
import com.tencent.news.baseline.di.Services
import com.tencent.news.baseline.grade.api.DeviceGrader
import com.tencent.news.baseline.grade.api.GradeResult
import com.tencent.news.baseline.hook.NativeHookEntry
import com.tencent.news.baseline.lag.TvkTextureViewAsyncReleaser
import com.tencent.news.baseline.shadow.ams.BinderProxyShadow
import com.tencent.news.baseline.shadow.appthread.ApplicationThreadShadow
import com.tencent.news.baseline.utils.AppGlobal
import com.tencent.news.baseline.utils.RobustLogger

object RobustEngine {

    /**
     * Message Queue详情
     */
    @JvmStatic
    fun dumpMessageQueue(): String {
        // Builds a text block that starts with an empty line and a header, followed by one line
        // for each entry that AppGlobal.dumpLog passes to the callback.
        return buildString {
            appendLine()
            appendLine("RobustMessageQueue")
            AppGlobal.dumpLog {
                appendLine(it)
            }
        }
    }

    @JvmStatic
    fun getDeviceGrade(context: Context, classifier: DeviceGrader): GradeResult {
        return RobustGradeCache.resolveGrade(context, classifier)
    }

    @JvmStatic
    fun start(config: RobustConfig, service: IRobustService): RobustStartResult {
        // An SDK_INT above 33 (Android 13) returns Unsupported before the config is read, so
        // disableAll is not consulted on newer releases.
        if (Build.VERSION.SDK_INT > 33) {
            return RobustStartResult.Unsupported("目前仅支持Android [5.0 ~ 13]")
        }
        if (config.disableAll) {
            return RobustStartResult.Disabled
        }
        try {
            // Registration comes first, so the service is in place before the feature steps run.
            Services.registerServices(IRobustService::class.java, service)
            applyAnrAvoiding(config.serviceAnr, config.receiverAnr)
            applyDexVerification(config.dexVerificationConfig)
            applyTextureViewRelease(config.textureViewAsyncReleaseConfig)
            return RobustStartResult.Started
        } catch (e: Throwable) {
            disableHooks()
            return RobustStartResult.Error(e)
        }
    }

    @JvmStatic
    fun disableHooks() {
        ApplicationThreadShadow.enable = false
        BinderProxyShadow.enable = false
        RobustLogger.info("Engine", "关闭Robust引擎")
    }

    private fun applyTextureViewRelease(config: TvkTextureViewAsyncReleaseConfig?) {
        // A null config returns without logging, while a config that is present but disabled still
        // logs its false state.
        config ?: return
        if (config.enable) {
            TvkTextureViewAsyncReleaser.startHookTextureRelease(config)
        }
        RobustLogger.info("Engine", "异步释放TextureView: ${config.enable}", )
    }

    private fun applyAnrAvoiding(
        serviceConfig: ServiceAnrAvoidingConfig?,
        receiverConfig: ReceiverAnrAvoidingConfig?
    ) {
        // A disabled or absent config clears its registry, so a second start with the feature off
        // drops callbacks registered earlier.
        if (serviceConfig?.enable == true) {
            ServiceCallbackRegistry.register(ServiceAnrAvoiding(serviceConfig))
        } else {
            ServiceCallbackRegistry.clear()
        }
        if (receiverConfig?.enable == true) {
            ReceiverCallbackRegistry.instance.register(ReceiverAnrAvoiding(receiverConfig))
        } else {
            ReceiverCallbackRegistry.instance.clear()
        }
        val enableServiceAnr = serviceConfig?.enable == true
        val enableReceiverAnr = receiverConfig?.enable == true
        // The native hooks are installed once if either ANR feature is on, and disableVerification
        // may run again in applyDexVerification.
        if (enableServiceAnr || enableReceiverAnr) {
            NativeHookEntry.disableVerification()
            NativeHookEntry.hookBinderProxyTransactNative()
            NativeHookEntry.hookApplicationThreadExecTransact()
        }
        RobustLogger.info("Engine", "Service优化：$enableServiceAnr, Receiver优化：$enableReceiverAnr")
    }

    private fun applyDexVerification(config: DexVerificationConfig?) {
        config ?: return
        if (config.enable) {
            NativeHookEntry.disableVerification()
        }
    }
}
