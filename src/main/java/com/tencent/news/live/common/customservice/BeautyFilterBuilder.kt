/*
 * Supplies the beauty-filter service through a ServiceBuilder whose build returns a
 * BeautyFilterService2. Each constructor and method here first asks PatchRedirectCenter for a
 * redirector, keyed by the class number and a per-method short index. When one is returned, the
 * call and its arguments go to that redirector. Otherwise the local body runs. Locally,
 * BeautyFilterService2 keeps no state and its overrides do nothing, so lifecycle and listener
 * calls have no effect unless a redirector takes over.
 */
package com.tencent.news.live.common.customservice

import android.content.Context
import com.tencent.falco.base.libapi.Component2
import com.tencent.ilivesdk.beautyfilterservice_interface.BeautyFilterListener
import com.tencent.ilivesdk.beautyfilterservice_interface.BeautyFilterService
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class BeautyFilterBuilder : ServiceBuilder {
    init {
        val iRedirector = PatchRedirectCenter.getRedirector(13198, 1.toShort());
        if (iRedirector != null) {
            iRedirector.redirect(1.toShort(), this)
        }
    }

    /**
     * The redirector's return value is cast to Component2, so a null or a value of another type
     * throws at the cast instead of falling back to the local service.
     */
    override fun build(serviceProvider: ServiceProvider?): Component2 {
        val iRedirector = PatchRedirectCenter.getRedirector(13198, 2.toShort());
        return if (iRedirector != null) {
            iRedirector.redirect(2.toShort(), this, serviceProvider) as Component2
        } else {
            BeautyFilterService2()
        }
    }

    class BeautyFilterService2 : BeautyFilterService {
        init {
            val iRedirector = PatchRedirectCenter.getRedirector(13197, 1.toShort());
            if (iRedirector != null) {
                iRedirector.redirect(1.toShort(), this)
            }
        }

        override fun clearEventOutput() {
            val iRedirector = PatchRedirectCenter.getRedirector(13197, 4.toShort());
            if (iRedirector != null) {
                iRedirector.redirect(4.toShort(), this)
            }
        }

        override fun onCreate(context: Context?) {
            val iRedirector = PatchRedirectCenter.getRedirector(13197, 2.toShort());
            if (iRedirector != null) {
                iRedirector.redirect(2.toShort(), this, context)
            }
        }

        override fun onDestroy() {
            val iRedirector = PatchRedirectCenter.getRedirector(13197, 3.toShort());
            if (iRedirector != null) {
                iRedirector.redirect(3.toShort(), this)
            }
        }

        /**
         * The listener is neither stored nor called here; without a redirector it is dropped.
         */
        override fun setListener(listener: BeautyFilterListener?) {
            val iRedirector = PatchRedirectCenter.getRedirector(13197, 13.toShort());
            if (iRedirector != null) {
                iRedirector.redirect(13.toShort(), this, listener)
            }
        }
    }
}
