package com.tencent.news.hippy.framework.core.opt.wuwei

import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

/**
 * Hippy资源预下载配置：每行是一个资源及其预下载时机（冷启动、回到前台、进入某个页面或某个 tab）
 */
@WuWeiKey("wuwei_ww_hippy_res_predownload", batchLoad = true)
@SaveConfig
class HippyResPreDownloadConfig : BaseWuWeiConfig<HippyResPreDownloadConfig.Config>() {

    /**
     * 预下载时机
     */
    enum class Type {
        COLD_START,
        FOREGROUND,
        ACTIVITY,
        FRAGMENT,
    }

    /**
     * One row: the resource name and when it is pre-downloaded. activity/fragment hold the page ids
     * that trigger it.
     */
    data class Config(
        var resName: String? = null,
        var coldStart: Boolean? = null,
        var foreground: Boolean? = null,
        var activity: List<String>? = null,
        var fragment: List<String>? = null,
    ) : BaseWuWeiConfig.WuWeiConfigRow()

    /**
     * The names of the resources to pre-download for this moment; id is the page id for ACTIVITY
     * and FRAGMENT.
     */
    fun resListPreDownload(type: Type, id: String?): List<String> {
        val filter: (Config?, String?) -> Boolean = when (type) {
            Type.COLD_START -> ColdStartFilter
            Type.FOREGROUND -> ForegroundFilter
            Type.ACTIVITY -> ActivityFilter(id ?: return emptyList())
            Type.FRAGMENT -> FragmentFilter(id ?: return emptyList())
        }
        return data.orEmpty()
            .filter { filter(it, it.resName) }
            .mapNotNull { it.resName?.takeIf { name -> name.isNotEmpty() } }
    }

    companion object {
        private const val serialVersionUID = 2271391046516283917L
    }
}
