/*
 * Top-level entry points that pick a ResHub and read resources from it. resolveHub and
 * resolveHubPrimary ask the ResHubProvider service for its fallback or primary hub. When the
 * service or that hub is missing, they use the lazily built failedResHub, so callers always get a
 * non-null hub. getResContent and getResVersion go through resolveHub and turn a missing item into
 * "" or -1, and forceUpdate attaches a logging listener to that same hub. Every function first
 * checks PatchRedirectCenter and, when a redirector exists, returns its result instead.
 */
package com.tencent.news.reshub.api

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.config.rdelivery.RDConfigLogger
import com.tencent.news.qnrouter.service.Services
import com.tencent.rdelivery.data.RDeliveryData
import com.tencent.rdelivery.listener.RDeliveryListener
import com.tencent.rdelivery.reshub.api.ResHub

/**
 * Returns the item's resource path, not its text. The result is "" when the hub has no item or the
 * item's path is null, so it is always "" on a hub built on NoOpResHub.
 */
fun getResContent(key: String, force: Boolean): String {
    val redirector = PatchRedirectCenter.getRedirector(32815, 4);
    if (redirector != null) {
        return redirector.redirect(4.toShort(),
            key, force
        ) as String
    }

    return resolveHub().loadResource(key, force)?.getResPath() ?: ""
}

/**
 * 强制更新reshub配置
 */
fun forceUpdate(reason: String) {
    val redirector = PatchRedirectCenter.getRedirector(32815, 3);
    if (redirector != null) {
        redirector.redirect(3.toShort(),
            reason
        )
        return
    }

    RDConfigLogger.logInfo("ResHub", "强制更新reshub配置，原因：$reason")

    // The listener only logs. On FailedResHub or NoOpResHub, setListener does nothing, so only the
    // info line above is ever logged.
    resolveHub().setListener(object : RDeliveryListener {
        init {
            val redirector = PatchRedirectCenter.getRedirector(32814, 1)
            if (redirector != null) {
                redirector.redirect(1.toShort(), this)
            }
        }

        override fun onSuccess() {
            val redirector = PatchRedirectCenter.getRedirector(32814, 4)
            if (redirector != null) {
                redirector.redirect(4.toShort(),
                    this
                )
                return
            }
            RDConfigLogger.logInfo("ResHub", "强制更新reshub配置成功")
        }

        override fun onSuccess(allData: List<RDeliveryData>, updatedData: List<RDeliveryData>, deletedData: List<RDeliveryData>) {
            val redirector = PatchRedirectCenter.getRedirector(32814, 3);
            if (redirector != null) {
                redirector.redirect(3.toShort(),
                    this, allData, updatedData, deletedData
                )
                return
            }
            RDConfigLogger.logInfo("ResHub", "强制更新reshub配置成功，update：$updatedData，delete：$deletedData")
        }

        override fun onFail(reason: String) {
            val redirector = PatchRedirectCenter.getRedirector(32814, 2)
            if (redirector != null) {
                redirector.redirect(2.toShort(),
                    this,
                    reason
                )
                return
            }
            RDConfigLogger.logError("ResHub", "强制更新reshub配置失败：$reason")
        }

    })
}

/**
 * The run block runs once, when the file's top-level values are initialized; the FailedResHub
 * itself is built on the first read of failedResHub.
 */
val failedResHubLazy: Lazy<FailedResHub> = run {
    val redirector = PatchRedirectCenter.getRedirector(32815, 9);
    if (redirector != null) {
        redirector.redirect(9.toShort())
    }

    lazy { FailedResHub() }

}

fun getResVersion(key: String, force: Boolean = false): Long {
    val redirector = PatchRedirectCenter.getRedirector(32815, 6);
    if (redirector != null) {
        return redirector.redirect(6.toShort(),
            key, force
        ) as Long
    }

    // -1L marks a missing item, for example any key on a hub derived from NoOpResHub.
    return resolveHub().loadResource(key, force)?.getVersion() ?: -1L
}

fun resolveHub(): ResHub {
    val redirector = PatchRedirectCenter.getRedirector(32815, 1);
    if (redirector != null) {
        return redirector.redirect(1.toShort()) as ResHub
    }

    return Services.get(ResHubProvider::class.java)?.getFallbackHub() ?: failedResHub

}

fun resolveHubPrimary(): ResHub {
    val redirector = PatchRedirectCenter.getRedirector(32815, 2);
    if (redirector != null) {
        return redirector.redirect(2.toShort()) as ResHub
    }

    return Services.get(ResHubProvider::class.java)?.getPrimaryHub() ?: failedResHub

}

/**
 * Each read returns the same lazily created instance, unless a redirector supplies one.
 */
val failedResHub: FailedResHub get() {
    val redirector = PatchRedirectCenter.getRedirector(32815, 8);
    if (redirector != null) {
        return redirector.redirect(8.toShort()) as FailedResHub
    }

    return failedResHubLazy.value

}
