/*
 * Supplies the room emotion barrage service to the service factory, deferring build to an
 * installed patch when one is registered and otherwise constructing a RoomEmotionBarrageService on
 * the given provider.
 */
package com.tencent.ilive.servicebuilder.emotionbarrageservice

import com.tencent.falco.base.libapi.Component2
import com.tencent.ilivesdk.roomemotionbarrageservice.RoomEmotionBarrageService
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class EmotionBarrageServiceBuilder : ServiceBuilder {
    init {
        // Hotfix hook: an installed patch may take over this call
        val patchRedirector = PatchRedirectCenter.getRedirector(13333, 1.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(1.toShort(), this)
        }
    }

    override fun build(serviceProvider: ServiceProvider): Component2 {
        val patchRedirector = PatchRedirectCenter.getRedirector(13333, 2.toShort())
        if (patchRedirector != null) {
            return patchRedirector.redirect(
                2.toShort(),
                this,
                serviceProvider
            ) as Component2
        }
        // No instance is kept, so each build call yields a separate service object, each bound to
        // the provider passed in that call.
        return RoomEmotionBarrageService(serviceProvider)
    }

}
