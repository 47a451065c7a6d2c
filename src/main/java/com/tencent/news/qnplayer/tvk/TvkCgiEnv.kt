/*
 * Lets a debug build choose the TVK CGI server environment. refreshUrlConfig reads the stored
 * server type from private preferences, caches it and pushes the mapped index into TVKUrlConfig.
 * Outside debug mode nothing is read and the config is left unchanged.
 */
package com.tencent.news.qnplayer.tvk

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.utils.AppUtil
import com.tencent.qqlive.tvkplayer.tools.config.TVKUrlConfig
import kotlin.jvm.JvmStatic

/**
 * 腾讯视频CGI环境，调试模式下用于切换正式、测试和stage环境并更新[TVKUrlConfig]
 *
 */
object TvkCgiEnv {

    private val spLazy by lazy {
        AppUtil.getSharedPreferences("sp_tvk_server_debug", Context.MODE_PRIVATE)
    }

    // 0 正式环境; 1 测试; 2 stage
    private var cachedServerType: Int = 0

    fun getPrefs(): SharedPreferences = spLazy

    fun getCgiEnvIndex(): Int {
        // Maps the cached type to a config index: 1 gives 3, 2 gives 2, and 0 or any other value
        // gives 1. Before any refresh the cache is 0, so the result is 1.
        return when (cachedServerType) {
            1 -> {
                3
            }
            2 -> {
                2
            }
            else -> {
                // 0 正式环境
                1
            }
        }
    }

    /**
     * 读取调试用的服务器类型
     */
    @JvmStatic
    fun getServerType(): Int {
        return getPrefs().getInt("server_type", 0)
    }

    @JvmStatic
    fun refreshUrlConfig() {
        if (AppUtil.isDebugMode()) {
            cachedServerType = getServerType()
            TVKUrlConfig.setCgiEnvIndex(getCgiEnvIndex())
        }
    }
}
