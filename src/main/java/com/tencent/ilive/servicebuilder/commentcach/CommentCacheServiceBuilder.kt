/*
 * Builds the comment cache service for the service factory. Each build call creates a new
 * LocalCommentCacheImpl, attaches a fresh CacheListener and returns the cache as a Component2,
 * unless a redirector from PatchRedirectCenter returns the component instead.
 */
package com.tencent.ilive.servicebuilder.commentcach

import com.tencent.falco.base.libapi.Component2
import com.tencent.ilivesdk.livecommentcacheservice.LocalCommentCacheImpl
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class CommentCacheServiceBuilder : ServiceBuilder {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(13327, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun build(provider: ServiceProvider): Component2 {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(13327, 2.toShort())
        if (redirector !=
            null
        ) {
            return redirector.redirect(
                2.toShort(),
                this,
                provider,
            ) as Component2
        }
        // The provider is not used on this path; it is passed only to the redirector.
        val cache = LocalCommentCacheImpl()
        cache.setCommentListener(CacheListener())
        return cache
    }
}
