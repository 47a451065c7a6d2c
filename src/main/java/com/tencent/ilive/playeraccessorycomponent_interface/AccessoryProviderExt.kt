/*
 * Adds a BridgeAccessories companion whose two static lookups first try a redirector under id
 * 30463. Failing that, each delegates to the matching AccessoryComponent.Accessories lookup under
 * id 30461. A call therefore passes up to two redirector checks before it falls through to null.
 */
package com.tencent.ilive.playeraccessorycomponent_interface

import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ViewAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ViewProvider
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

interface AccessoryProviderExt : AccessoryComponent {
    class BridgeAccessories {
        companion object {
            @JvmStatic
            fun getViewAccessory(provider: AccessoryProviderExt): ViewProvider? {
                val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30463, 2.toShort())
                if (redirector != null) {
                    return redirector.redirect(
                        2.toShort(),
                        provider
                    ) as com.tencent.ilive.playeraccessorycomponent_interface.accessory.ViewProvider?
                }
                // The provider is passed on as an AccessoryComponent, so the second redirector
                // receives the same object.
                return AccessoryComponent.Accessories.getViewAccessory(provider)
            }


            @JvmStatic
            fun getAccessory(provider: AccessoryProviderExt): ViewAccessory? {
                val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30463, 1.toShort())
                if (redirector != null) {
                    return redirector.redirect(
                        1.toShort(),
                        provider
                    ) as com.tencent.ilive.playeraccessorycomponent_interface.accessory.ViewAccessory?
                }
                // Index 1 here pairs with index 1 in the delegated lookup, just as index 2 pairs
                // with index 2 above.
                return AccessoryComponent.Accessories.getAccessory(provider)
            }
        }
    }

}
