package com.tencent.ilive.playeraccessorycomponent_interface

import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ViewAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ViewProvider
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * Implementations expose their accessory views through the static helpers in Accessories rather
 * than through interface members.
 */
interface AccessoryComponent {
    // Default accessors: they return nothing unless a hot patch takes over the call.
    class Accessories {
        companion object {
            @JvmStatic
            fun getViewAccessory(component: AccessoryComponent): ViewProvider? {
                // The redirector is looked up on every call, so a patch installed at runtime takes
                // effect without re-creating the component.
                val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30461, 2.toShort())
                if (redirector != null) {
                    return redirector.redirect(
                        2.toShort(),
                        component
                    ) as com.tencent.ilive.playeraccessorycomponent_interface.accessory.ViewProvider?
                }
                // With no patch installed, callers always get null and must handle a missing
                // provider.
                return null
            }
            @JvmStatic
            fun getAccessory(component: AccessoryComponent): ViewAccessory? {
                // Uses patch index 1 under the same id as getViewAccessory, so each accessor can
                // be replaced on its own.
                val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30461, 1.toShort())
                if (redirector != null) {
                    return redirector.redirect(
                        1.toShort(),
                        component
                    ) as com.tencent.ilive.playeraccessorycomponent_interface.accessory.ViewAccessory?
                }
                return null
            }
        }
    }
}
