/*
 * Keeps at most one TabRedDotController for each of the two top-right channel keys. It passes skin
 * refresh, restore, visibility and hide calls on to those controllers. Entries are held through
 * WeakReference, so a controller with no other references may read back as null, and every loop
 * and lookup skips those. The map is a LinkedHashMap, so bulk calls visit controllers in the order
 * they were first registered.
 */
package com.tencent.news.submenu

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.submenu.widget.TabEntryButton
import java.lang.ref.WeakReference

object TabRedDotRegistry {
    lateinit var controllersByKey: MutableMap<String, WeakReference<TabRedDotController>>

    init {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21398, 7.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(7.toShort())
        } else {
            controllersByKey = LinkedHashMap()
        }
    }

    @JvmStatic
    fun refreshSkinAll() {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21398, 2.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(2.toShort())
            return
        }
        for ((_, value) in controllersByKey) {
            value.get()?.refreshSkin()
        }
    }

    @JvmStatic
    fun isRedDotVisible(channelKey: String): Boolean {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21398, 6.toShort())
        if (patchRedirector != null) {
            return patchRedirector.redirect(6.toShort(), channelKey) as Boolean
        }
        // An unknown key and a collected controller both give false.
        controllersByKey[channelKey]?.get()?.let { controller ->
            return controller.isRedDotVisible()
        }
        return false
    }

    @JvmStatic
    fun register(channelKey: String, tabButton: TabEntryButton) {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21398, 1.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(
                1.toShort(),
                channelKey,
                tabButton
            )
        } else if (channelKey == "right_top_channels1" ||
            channelKey == "right_top_channels2"
        ) {
            // Only the two top-right entry tabs carry a red dot.
            controllersByKey[channelKey]?.get()?.release()
            // Releasing the old controller before replacing it keeps one observer per key. The new
            // controller builds its dot and subscribes to ChannelDataHelper as it is constructed.
            // Keys other than the two checked above leave the map unchanged.
            controllersByKey[channelKey] = WeakReference(
                TabRedDotController(
                    channelKey,
                    tabButton
                )
            )
        }
    }

    @JvmStatic
    fun unregisterAll() {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21398, 5.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(5.toShort())
            return
        }
        // Every live controller is released before the clear, so each one unsubscribes from
        // ChannelDataHelper; the registry then stays empty until the next register.
        for ((_, value) in controllersByKey) {
            value.get()?.release()
        }
        controllersByKey.clear()
    }

    @JvmStatic
    fun restoreAll() {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21398, 4.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(4.toShort())
            return
        }
        // Only controllers whose last hide set restorePending do any work here.
        for ((_, value) in controllersByKey) {
            value.get()?.restoreRedDot()
        }
    }

    @JvmStatic
    fun hideRedDot(channelKey: String) {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21398, 3.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(3.toShort(), channelKey)
            return
        }
        // Does nothing for a key that was never registered.
        controllersByKey[channelKey]?.get()?.hideRedDot()
    }
}
