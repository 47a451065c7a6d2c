/*
 * Implements ResHub with members that do nothing: each lookup returns null, and each mutation or
 * registration returns without effect. Every member first consults PatchRedirectCenter under this
 * class's id and its own index. When a redirector exists, the member delegates to it and returns
 * its value cast to the member's return type. The class is open so FailedResHub can reuse these
 * defaults and override only the callback-based loads.
 */
package com.tencent.news.reshub.api

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.rdelivery.listener.RDeliveryListener
import com.tencent.rdelivery.reshub.api.ResInterceptor
import com.tencent.rdelivery.reshub.api.ResHubItem
import com.tencent.rdelivery.reshub.api.ResHub

/**
 * Default ResHub that performs no operations and returns null for lookups.
 */
open class NoOpResHub : ResHub {

    init {
        val redirector = PatchRedirectCenter.getRedirector(32806, 1);
        if (redirector != null) {
            redirector.redirect(1.toShort(),
                    this
            )
        }
    }


    override fun removeLocalConfig(key: String) {
        val redirector = PatchRedirectCenter.getRedirector(32806, 14);
        if (redirector != null) {
            redirector.redirect(14.toShort(),
                    this, key
            )
            return
        }
    }

    /**
     * Gives the same null result as loadResource; local and remote lookups are not told apart
     * here.
     */
    override fun loadLocalResource(key: String, force: Boolean): ResHubItem? {
        val redirector = PatchRedirectCenter.getRedirector(32806, 18);
        if (redirector != null) {
            return redirector.redirect(18.toShort(),
                    this, key, force
            ) as ResHubItem?
        }

        return null
    }

    /**
     * A null here makes getResContent return "" and getResVersion return -1, and it makes the
     * shortcut loadResource report a failed lookup.
     */
    override fun loadResource(key: String, force: Boolean): ResHubItem? {
        val redirector = PatchRedirectCenter.getRedirector(32806, 16);
        if (redirector != null) {
            return redirector.redirect(16.toShort(),
                    this, key, force
            ) as ResHubItem?
        }

        return null
    }

    override fun deleteRes(item: ResHubItem) {
        val redirector = PatchRedirectCenter.getRedirector(32806, 13);
        if (redirector != null) {
            redirector.redirect(13.toShort(),
                    this, item
            )
            return
        }
    }


    /**
     * Ignores both version and force; no version is ever found.
     */
    override fun loadResourceAt(key: String, version: Long, force: Boolean): ResHubItem? {
        val redirector = PatchRedirectCenter.getRedirector(32806, 19);
        if (redirector != null) {
            return redirector.redirect(19.toShort(),
                    this, key, version, force
            ) as ResHubItem?
        }

        return null
    }

    /**
     * Interceptors are not stored.
     */
    override fun addInterceptor(interceptor: ResInterceptor) {
        val redirector = PatchRedirectCenter.getRedirector(32806, 28);
        if (redirector != null) {
            redirector.redirect(28.toShort(),
                    this, interceptor
            )
            return
        }
    }

    /**
     * Drops the listener, so a listener from forceUpdate is never called on this hub.
     */
    override fun setListener(listener: RDeliveryListener?) {
        val redirector = PatchRedirectCenter.getRedirector(32806, 26);
        if (redirector != null) {
            redirector.redirect(26.toShort(),
                    this, listener
            )
            return
        }
    }
}
