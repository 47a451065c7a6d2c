/*
 * Pushes download-proxy settings to the native thumbplayer proxy as "proxy_config" user data. The
 * settings come from the remote RDConfig string, the PCDN time window and a fixed DNS-v6 flag.
 * applyConfig is the entry point: it needs the native library loaded and the video SDK
 * initialized, then sends the remote config, then the PCDN flag, then the DNS flag. Shared fields
 * remember what was last sent successfully, so unchanged values are not sent again.
 */
package com.tencent.news.video.misc

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.isTrue
import com.tencent.news.log.LogFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.boot.VideoSdkInitApi
import com.tencent.news.video.preload.PreloadConfig
import com.tencent.thumbplayer.core.downloadproxy.jni.TPDownloadProxyNative
import org.json.JSONObject

object VideoP2pConfig {

    /**
     * 是否初始化 P2P 配置的开关
     */
    private val enableInitConfig by lazy {
        RDConfig.getBoolean("enable_init_p2p_config", true)
    }
    private var nativeConfigSet = false
    private var lastPcdnEnable: Boolean? = null

    /**
     * 为 false 时，下发的代理配置会关闭 P2P
     */
    @Volatile
    @JvmStatic
    var ready = true

    @Volatile
    private var configApplied = false

    @Volatile
    private var proxyConfig: String = ""

    @JvmStatic
    fun applyDnsV6Config() {
        if (!enableInitConfig) return
        if (nativeConfigSet) return
        if (!TPDownloadProxyNative.getInstance().isNativeLoaded) return
        // Stays false when the call throws, so a later call retries; once it is true, the DNS flag
        // is not sent again.
        nativeConfigSet = runCatching {
            TPDownloadProxyNative.getInstance().setUserData(
                "proxy_config",
                "{\"EnableUseDnsV6InV6DualWifi\":true}" // 仅在V6网络,走DNS-V6逻辑
            )
        }.isSuccess
    }

    @JvmStatic
    fun applyConfig() {
        if (!TPDownloadProxyNative.getInstance().isNativeLoaded) return
        require(VideoSdkInitApi::class.java.isInterface) { "receiver must be interface" }
        if (!Services.get(VideoSdkInitApi::class.java, "_default_impl_", null)?.isInitialized().isTrue()) return
        // The remote config goes first and has PcdnEnable removed, so the PCDN value sent next
        // comes only from the time window.
        loadRemoteConfig()
        applyPcdnConfig()
        applyDnsV6Config()
    }

    private fun applyPcdnConfig() {
        val enable = PreloadConfig.isP2pPcdnTime()
        // Only a change is sent: for results true, true, false it sends true, then nothing, then
        // false. A failed send keeps the old value, so it is retried.
        if (lastPcdnEnable == enable) return

        val pcdncConfig = "{\"PcdnEnable\":${enable}}"
        runCatching {
            TPDownloadProxyNative.getInstance().setUserData(
                "proxy_config", pcdncConfig
            )
            LogFacade.warnMessage("VideoP2pHook", "pcdn config: $pcdncConfig")
        }.onSuccess {
            lastPcdnEnable = enable
        }
    }

    private fun loadRemoteConfig() {
        val config = RDConfig.getString("p2p_proxy_config", DEFAULT_CONFIG)
        LogFacade.warnMessage("VideoP2pHook", "remote val config: $config")

        var remoteConfig: JSONObject? = null
        // Reparse only when the remote string differs from the last one applied; proxyConfig
        // starts empty, so the first call always parses, and a parse failure leaves null.
        if (config != proxyConfig) {
            remoteConfig = runCatching {
                JSONObject(config)
            }.getOrNull()
        }

        // While not ready, add EnableP2P false, even to an empty object when nothing new was
        // parsed; configApplied, set after a successful send, stops this.
        if (configApplied != true && ready != true) {
            (remoteConfig ?: JSONObject()).apply {
                remoteConfig = this
                put("EnableP2P", false)
            }
        }
        val applyConfig = remoteConfig ?: return
        runCatching {
            applyConfig.remove("PcdnEnable")
            val newConfig = applyConfig.toString()
            TPDownloadProxyNative.getInstance().setUserData(
                "proxy_config", newConfig
            )
            LogFacade.warnMessage("VideoP2pHook", "final config: $newConfig")
        }.onSuccess {
            proxyConfig = config
            if (ready != true) {
                configApplied = true
            }
        }
    }

    private const val DEFAULT_CONFIG = "{" +
            "\"PcdnEnable\": true," +
            "\"EnableUseDnsV6InV6Dual4G\":true," +
            "\"UseIPv6Cache\":true," +
            "\"EnableSwitchToNoIpv6Url\":false" +
            "}"
}
