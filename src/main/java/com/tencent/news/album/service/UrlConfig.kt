/*
 * Keeps a process-wide pair of URLs, the last and the current one, plus a read-only retry
 * interval, behind static accessors callable from Java. Each accessor and the init block first
 * look up a redirector under id 9732; when one is found, the work is handed to it and the stored
 * fields are not touched. Otherwise setters overwrite the fields and getters return them.
 */
package com.tencent.news.album.service

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

import java.util.concurrent.TimeUnit

object UrlConfig {

    private lateinit var lastUrl: String

    private lateinit var currentUrl: String

    @JvmStatic
    fun setLastUrl(url: String) {
        val patchRedirect: IPatchRedirector? = PatchRedirectCenter.getRedirector(9732, 2.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(2.toShort(), url)
            return
        }

        lastUrl = url
    }

    @JvmStatic
    fun getLastUrl(): String {
        val patchRedirect: IPatchRedirector? = PatchRedirectCenter.getRedirector(9732, 1.toShort())
        if (patchRedirect != null) {
            return patchRedirect.redirect(1.toShort()) as String
        }

        return lastUrl
    }

    @JvmStatic
    fun setCurrentUrl(url: String) {
        val patchRedirect: IPatchRedirector? = PatchRedirectCenter.getRedirector(9732, 4.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(4.toShort(), url)
            return
        }

        currentUrl = url
    }

    @JvmStatic
    fun getCurrentUrl(): String {
        val patchRedirect: IPatchRedirector? = PatchRedirectCenter.getRedirector(9732, 3.toShort())
        if (patchRedirect != null) {
            return patchRedirect.redirect(3.toShort()) as String
        }

        return currentUrl
    }

    @get:JvmStatic
    var retryIntervalMs: Long = 0L
        get() {
            val patchRedirect: IPatchRedirector? = PatchRedirectCenter.getRedirector(9732, 9.toShort())
            if (patchRedirect != null) {
                return patchRedirect.redirect(9.toShort()) as Long
            }

            return field
        }
        /**
         * Only the init block writes the interval; callers can read it but cannot change it.
         */
        private set

    /**
     * Defaults are assigned only when no redirector is found: both URLs become empty strings and
     * the retry interval becomes 3000 ms, replacing the 0 it was declared with.
     */
    init {
        val patchRedirect: IPatchRedirector? = PatchRedirectCenter.getRedirector(9732, 11.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(11.toShort())
        } else {
            lastUrl = ""
            currentUrl = ""
            TimeUnit.MINUTES.toMillis(15L)
            retryIntervalMs = TimeUnit.SECONDS.toMillis(3L)
        }
    }
}
