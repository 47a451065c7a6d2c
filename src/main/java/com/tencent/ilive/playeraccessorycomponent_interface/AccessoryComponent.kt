/*
 * Declares how a player overlay hands out its accessory controllers. Every getter has a default
 * body that returns null, so an implementer overrides only the ones it has. The nested Accessories
 * companion offers two static lookups. Each asks PatchRedirectCenter for a redirector under id
 * 30461 and, when one exists, returns its result cast to the wanted accessory type; otherwise it
 * answers null. AccessoryProviderExt uses these lookups as its fallback.
 */
package com.tencent.ilive.playeraccessorycomponent_interface

import com.tencent.ilive.playeraccessorycomponent_interface.accessory.AccessoryClickable
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.AccessoryControl
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.DefinitionAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ExposedViewAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.LifecycleAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.NewsAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.PlayableAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ProgressAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.SelectionAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.TitleAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ViewAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ViewProvider
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * A player overlay (windowed or fullscreen) that hands out the accessories it holds through the
 * getters below; the static helpers in Accessories are patch points that answer null by default.
 */
interface AccessoryComponent {
    // The accessories a player overlay holds; an overlay answers null for those it has not.
    fun getPlayButtonView(): PlayableAccessory? = null

    fun getProgressViewsController(): ProgressAccessory? = null

    fun getResolutionViewsController(): DefinitionAccessory? = null

    /**
     * The return types do not follow the getter names: the fullscreen button comes back as a
     * NewsAccessory, the share button as a SelectionAccessory, and the back-to-windowed control
     * only as an AccessoryClickable.
     */
    fun getFullscreenButtonController(): NewsAccessory? = null

    fun getBackToWindowedController(): AccessoryClickable? = null

    fun getFullscreenTitleController(): TitleAccessory? = null

    fun getShareButtonController(): SelectionAccessory? = null

    fun getCastEntry(): ViewAccessory? = null

    /**
     * The cast entry and the cast controller differ only in type: the entry is a plain
     * ViewAccessory, while the controller is ExposedViewAccessory, which adds no members.
     */
    fun getCastController(): ExposedViewAccessory? = null

    /**
     * A ViewProvider hands out its view through a getView() method rather than through the view
     * property that ViewAccessory has.
     */
    fun getPipEntry(): ViewProvider? = null

    fun getAICaptionSwitchViewController(): AccessoryControl? = null

    /**
     * LifecycleAccessory extends AccessoryControl without adding members, so the fullscreen
     * caption switch takes the same onDestroy, click, visibility and state calls as the windowed
     * one.
     */
    fun getFullScreenAICaptionSwitchViewController(): LifecycleAccessory? = null

    // Default accessors: they return nothing unless a hot patch takes over the call.
    class Accessories {
        companion object {
            @JvmStatic
            fun getViewAccessory(component: AccessoryComponent): ViewProvider? {
                // Index 2 under id 30461 belongs to this lookup, and the same index is passed to
                // redirect. The result is cast with as to a nullable type, so null passes through
                // but any other type throws ClassCastException.
                val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30461, 2.toShort())
                if (redirector != null) {
                    return redirector.redirect(
                        2.toShort(),
                        component
                    ) as com.tencent.ilive.playeraccessorycomponent_interface.accessory.ViewProvider?
                }
                // With no redirector registered, the lookup ignores the component and returns
                // null.
                return null
            }
            @JvmStatic
            fun getAccessory(component: AccessoryComponent): ViewAccessory? {
                // This follows the same steps as getViewAccessory, but with index 1 and a
                // ViewAccessory result.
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
