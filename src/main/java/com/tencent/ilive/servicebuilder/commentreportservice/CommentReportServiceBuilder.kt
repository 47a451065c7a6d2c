/*
 * Supplies the comment report service to the service factory: build defers to an installed patch
 * when one is registered, and otherwise constructs a LiveCommentReportService bound to the given
 * provider.
 */
package com.tencent.ilive.servicebuilder.commentreportservice

import com.tencent.falco.base.libapi.Component2
import com.tencent.ilivesdk.roomemotionbarrageservice.LiveCommentReportService
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class CommentReportServiceBuilder : ServiceBuilder {
    init {
        // Hotfix hook: an installed patch may take over this call
        val patchRedirector = PatchRedirectCenter.getRedirector(13328, 1.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(1.toShort(), this)
        }
    }

    override fun build(serviceProvider: ServiceProvider): Component2 {
        // The redirector is queried on each build rather than kept, so the choice between patch
        // and default is made per call; the patch's result is cast and must be a Component2, or
        // the cast throws.
        val patchRedirector = PatchRedirectCenter.getRedirector(13328, 2.toShort())
        if (patchRedirector != null) {
            return patchRedirector.redirect(
                2.toShort(),
                this,
                serviceProvider
            ) as Component2
        }
        return LiveCommentReportService(serviceProvider)
    }

}
