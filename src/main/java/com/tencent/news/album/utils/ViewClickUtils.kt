/*
 * Installs a click listener that forwards a click to the given listener only when more than
 * intervalMs has passed since the last forwarded click, and reports every click to EventCollector
 * either way.
 */
package com.tencent.news.album.utils

import android.os.SystemClock
import android.view.View

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.qqlive.module.videoreport.collect.EventCollector

import java.util.concurrent.TimeUnit

/**
 * 防抖点击事件(默认间隔500ms)
 */
object ViewClickUtils {
    @JvmStatic
    fun setDebouncedOnClickListener(view: View, listener: View.OnClickListener, intervalMs: Long = TimeUnit.MILLISECONDS.toMillis(500)) {
        val patchRedirect: IPatchRedirector? = PatchRedirectCenter.getRedirector(9746, 1.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(1.toShort(), *arrayOf(view, listener, intervalMs))
            return
        }

        view.setOnClickListener(object : View.OnClickListener {
            // Each installed listener keeps its own timestamp, so separate views are throttled
            // independently.
            private var lastClickTime = 0L

            init {
                val patchRedirect: IPatchRedirector? = PatchRedirectCenter.getRedirector(9745, 1.toShort())
                if (patchRedirect != null) {
                    patchRedirect.redirect(1.toShort(), *arrayOf(this, intervalMs, listener))
                }
            }

            override fun onClick(v: View?) {
                val patchRedirect: IPatchRedirector? = PatchRedirectCenter.getRedirector(9745, 2.toShort())
                if (patchRedirect != null) {
                    patchRedirect.redirect(2.toShort(), this, v)
                    return
                }

                EventCollector.getInstance().onViewClickedBefore(v)
                // With 500 ms and a forwarded click stamped at 1000, a click at 1400 (a gap of
                // 400) is dropped and one at 1600 (a gap of 600) passes; dropped clicks leave the
                // stamp unchanged.
                if ((SystemClock.elapsedRealtime() - lastClickTime) > intervalMs) {
                    listener.onClick(v)
                    // The stamp is taken after the listener returns, so a slow handler pushes the
                    // window later.
                    lastClickTime = SystemClock.elapsedRealtime()
                }
                EventCollector.getInstance().onViewClicked(v)
            }
        })
    }
}
