/*
 * Turns a JSON whitelist string into an AdFilter with Gson, then appends "://" to every scheme
 * entry that lacks it. Any exception is caught and yields null.
 */
package com.tencent.news.ads.bridge.impl

import com.tencent.news.ads.whitelist.AdFilter
import com.tencent.news.gson.GsonProvider2

/**
 * 解析广告白名单配置，解析失败时返回 null；缺少 "://" 的 schema 会被补全
 */
object AdFilterParser {
    @JvmStatic
    fun parseAdFilter(cfgStr: String?): AdFilter? {
        return parseAdFilterSafely(cfgStr)
    }

    @JvmStatic
    fun parseAdFilterSafely(cfgStr: String?): AdFilter? = kotlin.runCatching {
        GsonProvider2.getGson().fromJson(cfgStr, AdFilter::class.java).apply {
            schemes?.forEach {
                if (!it.schema.contains("://")) {
                    it.schema = it.schema + "://"
                }
            }
        }
    }.getOrNull()

}
