/*
 * Stores and reads three strings, under the keys ORIGINAL_START_FROM, SOURCE_CHANNEL and
 * CACHE_KEY, in a VideoPageHost's page cache. Every setter and getter first asks
 * PatchRedirectCenter for a redirector; if it gets one, it hands the whole call over and skips the
 * local body. Setters ignore null input, and setCacheKey also ignores blank input, so these
 * functions can never clear a stored value. Getters return null when the host or its cache is
 * missing, or when no String sits under the key. A getter sees a value only after the matching
 * setter has run on the same host.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost

/**
 * These keys are private to this file, so these functions are the only way to reach the entries.
 */
private const val KEY_ORIGINAL_START_FROM = "ORIGINAL_START_FROM"
private const val KEY_SOURCE_CHANNEL = "SOURCE_CHANNEL"
private const val KEY_CACHE_KEY = "CACHE_KEY"

fun setOriginalStartFrom(originalStartFrom: String?, host: VideoPageHost?) {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2884, 1.toShort())
    if (redirector != null) {
        redirector.redirect(1.toShort(), originalStartFrom, host)
        return
    }
    if (originalStartFrom == null) return
    host?.getPageCache()?.put(KEY_ORIGINAL_START_FROM, originalStartFrom)
}

fun VideoPageHost?.getOriginalStartFrom(): String? {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2884, 2.toShort())
    if (redirector != null) {
        return redirector.redirect(2.toShort(), this) as String?
    }
    return this?.getPageCache()?.let { cache ->
        cache[KEY_ORIGINAL_START_FROM] as? String
    }
}

fun setSourceChannel(sourceChannel: String?, host: VideoPageHost?) {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2884, 5.toShort())
    if (redirector != null) {
        redirector.redirect(5.toShort(), sourceChannel, host)
        return
    }
    if (sourceChannel == null) return
    host?.getPageCache()?.put(KEY_SOURCE_CHANNEL, sourceChannel)
}

fun VideoPageHost?.getSourceChannel(): String? {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2884, 6.toShort())
    if (redirector != null) {
        return redirector.redirect(6.toShort(), this) as String?
    }
    return this?.getPageCache()?.let { cache ->
        cache[KEY_SOURCE_CHANNEL] as? String
    }
}

fun setCacheKey(cacheKey: String?, host: VideoPageHost?) {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2884, 3.toShort())
    if (redirector != null) {
        redirector.redirect(3.toShort(), cacheKey, host)
        return
    }
    // A blank key such as "  " is dropped, so setCacheKey("  ", host) leaves any earlier key in
    // place.
    if (cacheKey.isNullOrBlank()) return
    host?.getPageCache()?.put(KEY_CACHE_KEY, cacheKey)
}

fun VideoPageHost?.getCacheKey(): String? {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2884, 4.toShort())
    if (redirector != null) {
        return redirector.redirect(4.toShort(), this) as String?
    }
    return this?.getPageCache()?.let { cache ->
        cache[KEY_CACHE_KEY] as? String
    }
}
