/*
 * Holds the remotely configured shortcut rows and indexes them by package name for lookup.
 * onParseFinish rebuilds the map from configTable, so findConfig returns null for a package until
 * a rebuild has included it.
 */
package com.tencent.news.shortcuts

import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

import java.util.HashMap

/**
 * 快捷方式配置映射类
 *
 * 拉取配置列表，然后将该配置列表构建一个hashMap，key为pkgName
 *      1.如果给定的pkgName有配置则返回该配置；
 *      2.否则返回null。
 */
@SaveConfig
@WuWeiKey(value = "wuwei_ww_android_short_cut_scheme_map", batchLoad = true)
class ShortCutMapping : BaseWuWeiConfig<ShortCutMapping.Config>() {
    /**
     * Keyed by pkgName; its contents are replaced each time onParseFinish runs.
     */
    private var mapping = HashMap<String, Config>()

    fun findConfig(pkgName: String): Config? {
        return mapping[pkgName]
    }

    override fun onParseFinish() {
        // Clearing first drops packages that are missing from the new table. Rows with a null or
        // empty pkgName are skipped, and when two rows share a package, the later row in the table
        // wins.
        mapping.clear()
        configTable?.forEach {
            val pkgName = it.pkgName
            if (!pkgName.isNullOrEmpty()) {
                mapping[pkgName] = it
            }
        }
    }

    companion object {
        private const val serialVersionUID = -4218284653525502416L
    }

    /**
     * 单个应用的快捷方式配置
     */
    class Config : BaseWuWeiConfig.WuWeiConfigRow() {
        /**
         * 包名
         */
        var pkgName: String? = ""

        /**
         * scheme地址
         */
        var scheme: String? = ""

        /**
         * 图标的url
         */
        var iconUrl: String? = ""

        /**
         * 应用名称
         */
        var name: String? = ""

        companion object {
            private const val serialVersionUID = -4218284653525502416L
        }
    }
}
