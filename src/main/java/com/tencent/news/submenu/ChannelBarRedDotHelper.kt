/*
 * Keeps a process-wide red-dot style provider for the channel bar, and offers per-channel checks
 * and removal of red dots through RedDotManager. The object's initializer fills redDotService from
 * RedDotManager.createBarService(), and currentRedDotService hands it back. DefaultRedDotService
 * passes getIndex and getTextColor on to that current provider. Every member first asks
 * PatchRedirectCenter for a redirector under a class number and a method number. When one is
 * returned, the call goes to it with the receiver and arguments, and the local body is skipped.
 */
package com.tencent.news.submenu

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.channelbar.service.ChannelBarStyleProvider
import com.tencent.news.utils.LogUtils

object ChannelBarRedDotHelper {
    class DefaultRedDotService : ChannelBarStyleProvider {
        init {
            val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21306, 1.toShort())
            if (patchRedirector != null) {
                patchRedirector.redirect(1.toShort(), this)
            }
        }

        /**
         * Selection is not decided here: without a redirector, the interface's default isSelected
         * gives the answer.
         */
        override fun isSelected(channelKey: String): Boolean {
            val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21306, 4.toShort())
            return if (patchRedirector != null) {
                patchRedirector.redirect(4.toShort(), this, channelKey) as Boolean
            } else {
                super.isSelected(channelKey)
            }
        }

        /**
         * Passes the call to whatever currentRedDotService returns, so the index comes from the
         * provider set in the object's initializer.
         */
        override fun getIndex(channelKey: String): Int {
            val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21306, 2.toShort())
            return if (patchRedirector != null) {
                patchRedirector.redirect(2.toShort(), this, channelKey) as Int
            } else ChannelBarRedDotHelper.currentRedDotService.getIndex(channelKey)
        }

        override fun getTextColor(): Int {
            val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21306, 3.toShort())
            return if (patchRedirector != null) {
                patchRedirector.redirect(3.toShort(), this) as Int
            } else ChannelBarRedDotHelper.currentRedDotService.getTextColor()
        }
    }

    /**
     * Assigned once in the initializer below; as with any lateinit, reading it before that
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var redDotService: ChannelBarStyleProvider

    @JvmStatic
    val currentRedDotService: ChannelBarStyleProvider
        get() {
            val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21307, 5.toShort())
            return if (patchRedirector != null) {
                patchRedirector.redirect(5.toShort()) as ChannelBarStyleProvider
            } else redDotService
        }

    init {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21307, 6.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(6.toShort())
        } else {
            redDotService = RedDotManager.createBarService()
        }
    }

    /**
     * Returns a new DefaultRedDotService on each call; that instance holds no state of its own and
     * reads through currentRedDotService.
     */
    fun createRedDotService(): ChannelBarStyleProvider {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21307, 2.toShort())
        return if (patchRedirector != null) {
            patchRedirector.redirect(2.toShort(), this) as ChannelBarStyleProvider
        } else DefaultRedDotService()
    }

    fun hasRedDotForTab(channelKey: String, index: Int): Boolean {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21307, 3.toShort())
        return if (patchRedirector != null) {
            patchRedirector.redirect(
                3.toShort(), this,
                channelKey,
                index
            ) as Boolean
        } else RedDotManager.hasDot(channelKey, index)
    }

    /**
     * A null key is ignored; otherwise the dot is removed from RedDotManager and the removal is
     * logged under the ChannelBarRedDot tag.
     */
    fun consumeRedDot(channelKey: String?) {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21307, 4.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(4.toShort(), this, channelKey)
            return
        }
        if (channelKey == null) {
            return
        }
        RedDotManager.removeDot(channelKey)
        LogUtils.logInfo("ChannelBarRedDot", "consumeRedDot channelKey:$channelKey")
    }
}
