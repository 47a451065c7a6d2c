/*
 * Decides which storage names are allowed by combining a built-in list, remotely supplied exact
 * keys, prefixes and suffixes, and a remote switch that allows everything. isAllowed checks the
 * cached sets first and falls back to rule matching, which stores any hit so that later lookups
 * become plain set hits. updateRules replaces the remote rules and re-matches previously allowed
 * names that are no longer listed exactly. isAllowed and both update methods are synchronized on
 * the object.
 */
package com.tencent.news.utils.sp

import com.tencent.news.utils.AppUtil

internal object SpWhiteList {
    /**
     * Read first in isAllowed, so once config sets it, every other check is skipped.
     */
    @Volatile
    private var disabledByRemote = false

    private val whiteList = HashSet<String>()

    /**
     * Holds exact names from remote rules of type 0, plus names that matched a remote prefix or
     * suffix rule.
     */
    private val allowedKeys = HashSet<String>()

    /**
     * Names matched by these prefixes are cached into whiteList, which updateRules never clears.
     */
    private val whitePrefixes = HashSet<String>()

    private val allowPrefixes = HashSet<String>()
    private val allowSuffixes = HashSet<String>()

    private val deletedKeys = HashSet<String>()

    init {
        whiteList
            .add("qn_user_channels")
        whiteList
            .add("qn_user_channels_ext")
        whiteList
            .add("qn_user_channels_fixed")
        // In debug builds, any name starting with qn_user_channels is also accepted through prefix
        // matching.
        if (AppUtil.isDebugMode()) {
            whitePrefixes.add("qn_user_channels")
            whiteList.add("sp_net_debug_config")
            whiteList.add("sp_apm_config")
        }
        whiteList
            .add("sp_subchannel_datamap")
        whiteList.add("sp_up_down_mark")
        whiteList.add("sp_game_download_info")
        whiteList.add("com.tencent.news.tad.freq_limit")
        whiteList.add("com.tencent.news.tad.ping")
        whiteList.add("viewability.explorer.pref")
        whiteList.add("cn.com.mma.mobile.tracking.stream.normal")
        whiteList.add("cn.com.mma.mobile.tracking.stream.falied")
        whiteList.add("sp.config.abtest")
        whiteList.add("sp_main_acc")
        whiteList.add("sp_user_uin")
        whiteList.add("sp_user_acc")
        whiteList.add("sp_weixin")
        whiteList.add("sp_wxopen_wlist")
        whiteList.add("sp_guest_info")
        whiteList.add("sp_huawei")
        whiteList.add("com.tencent.news.qnnet_QN_LOCAL_CACHE")
        whiteList.add("ad_timeline")
        whiteList.add("pre_request_urls")
        whiteList.add("sp_push_register_optimize")
        whiteList.add("test_sp")
    }

    /**
     * Caller must hold the object lock. Rules are tried in order: remote prefixes, then remote
     * suffixes, then built-in prefixes, and the first hit records the name in the matching set.
     */
    private fun matchesRules(name: String): Boolean {
        for (p in allowPrefixes) {
            if (name.startsWith(p)) {
                allowedKeys.add(name)
                return true
            }
        }
        for (s in allowSuffixes) {
            if (name.endsWith(s)) {
                allowedKeys.add(name)
                return true
            }
        }
        for (p in whitePrefixes) {
            if (name.startsWith(p)) {
                whiteList.add(name)
                return true
            }
        }
        return false
    }

    @Synchronized
    fun isAllowed(name: String): Boolean = disabledByRemote || whiteList.contains(name) || allowedKeys.contains(name) || matchesRules(
        name
    )

    /** 远端开关值为 "1" 时关闭白名单校验, 缺失或其他值时保持开启. */
    @Synchronized
    fun updateFromConfig(config: Map<String, String>?) {
        val v = config?.get("android_remote_disable_sp_white_list").orEmpty()
        disabledByRemote = (v == "1")
    }

    /**
     * A key already recorded returns early, so each key is stored once.
     */
    fun markDeleted(key: String) {
        if (deletedKeys.contains(key)) {
            return
        }
        deletedKeys.add(key)
    }

    /**
     * A null list leaves every rule untouched, while an empty list clears all remote rules. Type 0
     * means exact key, 1 means prefix and 2 means suffix, and other codes are ignored.
     */
    @Synchronized
    fun updateRules(rules: List<Pair<String, Int>>?) {
        if (rules == null) return
        // Names still listed as exact keys are dropped from this snapshot, and the rest are
        // re-matched afterwards. For example, an old a_x stays allowed under a new prefix rule a_,
        // but with no covering rule it is gone.
        val old = HashSet(allowedKeys)
        allowedKeys.clear()
        allowPrefixes.clear()
        allowSuffixes.clear()
        for ((k, t) in rules) {
            when (t) {
                0 -> {
                    allowedKeys.add(k)
                    old.remove(k)
                }
                1 -> allowPrefixes.add(k)
                2 -> allowSuffixes.add(k)
            }
        }
        for (k in old) {
            matchesRules(k)
        }
    }
}
