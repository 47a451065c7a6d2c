package com.tencent.news.bugly

/**
 * Supplies the key/value lines added to a crash report; null adds nothing.
 */
interface ExtraInfoProvider {
    fun getExtraInfo(): Map<String, String>?
    fun getCustomInfo(): Map<String, String>?
}
