package com.tencent.news.bugly

/**
 * Both maps are mutable, so callers can add entries before a report is built.
 */
interface ExtraInfoProvider {
    val extraInfo: MutableMap<String, String>
    val customInfo: MutableMap<String, String>
}
