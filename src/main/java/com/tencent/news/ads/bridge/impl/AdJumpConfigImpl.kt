/*
 * Holds the ad jump whitelist. On construction it reads a JSON string from a private
 * SharedPreferences file, or falls back to a built-in default, and parses it once into filter.
 * isWhitelisted only checks that the scheme matches a filter item. isUrlAllowed also rejects URLs
 * whose host is blocked for that item.
 */
package com.tencent.news.ads.bridge.impl

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.tencent.news.ads.api.IAdYmpJumpConfig
import com.tencent.news.ads.whitelist.AdFilter
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.sp.DefaultSpHelper
import kotlin.jvm.Volatile

@Service
class AdJumpConfigImpl : IAdYmpJumpConfig {

    /**
     * 广告白名单、直接跳转逻辑的配置在这里
     */
    private var prefs: SharedPreferences? = DefaultSpHelper.getSharedPreferences(AppUtil.getGlobalApplication(), "com.tencent.news.tad.open_app", Context.MODE_PRIVATE)

    /**
     * 广告白名单
     */
    @Volatile
    private var filter: AdFilter? = null

    init {
        // 没有已保存的配置时使用内置的默认白名单
        val cfgStr = prefs?.getString("whitelist", null) ?: """
    {
        "schemes": [
            {"schema":"openapp.jdmobile://","noappdialog":1},
            {"schema":"vipshop://"},
            {"schema":"suning://"},
            {"schema":"pinduoduo://"},
            {"schema":"xhsdiscover://"},
            {"schema":"weishi://"}
        ],
        "patterns":[]
    }
"""
        // If parsing fails, filter stays null, so both checks return false for every scheme.
        filter = AdFilterParser.parseAdFilter(cfgStr)
    }

    fun isUrlAllowed(scheme: String?, url: String?): Boolean {
        if (scheme.isNullOrEmpty()) {
            return false
        }

        val item = filter?.findFilterItem(scheme) ?: return false

        var host: String? = null
        if (url != null) {
            // A null url, or one with no host, leaves host null for the blocked-host test.
            host = Uri.parse(url)?.host
        }

        val blackHost = item.blackHost
        // The host test runs only when the matched item lists blocked hosts. Otherwise any url
        // under a whitelisted scheme is allowed.
        if (!blackHost.isNullOrEmpty() && item.containsFromHostInBlack(host)) {
            return false
        }

        return true
    }

    fun getPrefs(): SharedPreferences? = prefs

    fun isWhitelisted(scheme: String?) =
        filter?.findFilterItem(scheme) != null

}
