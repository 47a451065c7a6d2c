/*
 * Serves ad settings from two sources: string, int and boolean reads first check a remote override
 * store (RDConfig) under a derived key, and fall back to the wrapped ConfigService only when that
 * store has no entry. Every other member forwards straight to the wrapped service, so listeners,
 * refresh, update time and version reflect only that service. The no-arg constructor wraps the
 * shared AdCoreConfig service.
 */
package com.tencent.ads.service

import com.tencent.ams.adcore.common.configservice.ConfigChangeListener
import com.tencent.ams.adcore.common.configservice.ConfigService
import com.tencent.ams.adcore.service.AdCoreConfig
import com.tencent.news.config.rdelivery.RDConfig

/**
 * 广告配置类
 * @param adConfig 依赖广告的配置类[AdCoreConfig]
 */
class AdNewsConfig(private var adConfig: ConfigService) : ConfigService {

    /**
     * 默认依赖 TA 的配置类，内部配置存在时优先覆盖
     */
    constructor() : this(AdCoreConfig.getInstance().configService)

    /**
     * Builds the override-store key; for example, "splash" becomes "tads_splash".
     */
    private fun getKey(key: String): String {
        return "tads_$key"
    }

    override fun getString(key: String, def: String): String {
        // Only the text before the first slash is used, and a key with no slash is used whole, so
        // "splash/timeout" and "splash" both look up "tads_splash" and share one override.
        val oKey = getKey(key.substringBefore(delimiter = "/"))
        val nValue = RDConfig.getData(oKey)
        // Any non-null entry selects the override store, whatever type it holds.
        return if (nValue != null) {
            RDConfig.getString(oKey, default = def)
        } else {
            // The fallback gets the full original key, slash part included, not the tads_ key.
            adConfig.getString(key, def)
        }
    }

    override fun getInt(key: String, def: Int): Int {
        val oKey = getKey(key.substringBefore(delimiter = "/"))
        val nValue = RDConfig.getData(oKey)
        return if (nValue != null) {
            RDConfig.getInt(oKey, def)
        } else {
            adConfig.getInt(key, def)
        }
    }

    override fun getBoolean(key: String, def: Boolean): Boolean {
        val oKey = getKey(key.substringBefore(delimiter = "/"))
        val nValue = RDConfig.getData(oKey)
        return if (nValue != null) {
            RDConfig.getBoolean(oKey, def)
        } else {
            adConfig.getBoolean(key, def)
        }
    }

	/******************** 以下直接委托给 TA 的配置类 ********************/

    override fun getStringList(p0: String?) = adConfig.getStringList(p0)
    /**
     * Double and long reads never consult the override store, even when a tads_ entry exists.
     */
    override fun getDouble(p0: String?, p1: Double) = adConfig.getDouble(p0, p1)
    override fun getLong(p0: String?, p1: Long) = adConfig.getLong(p0, p1)
    override fun addListener(listener: ConfigChangeListener?) = adConfig.addListener(listener)
    override fun refresh(fileName: String?) = adConfig.refresh(fileName)
    override fun removeListener(listener: ConfigChangeListener?) = adConfig.removeListener(listener)
    override fun getLastUpdateTime() = adConfig.getLastUpdateTime()
    override fun addYingGuangErrorListener(listener: ConfigService.YingGuangErrorListener?) = adConfig.addYingGuangErrorListener(listener)
    override fun dump() = adConfig.dump()
    override fun getVersion() = adConfig.getVersion()
}
