/*
 * Holds the channel red-dot state for the channel bar. setShown rebuilds a set of channel keys
 * that should show a dot from the user and left-side channel lists, and the query methods report
 * whether a key has a dot, of what type, and with what word, number or icon. Dot content is read
 * live from each channel's info through ChannelDataHelper, while showing and consuming are
 * recorded through dotSp. A second set, pendingDotChannels, gets the same additions but is never
 * cleared here. The nested log classes build messages on demand for ChannelDataHelper.sendLog, and
 * DefaultChannelBarService maps a key's dot to an index for the bar.
 */
package com.tencent.news.submenu

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.channelbar.service.ChannelBarStyleProvider
import com.tencent.news.log.LogMessageSupplier
import com.tencent.news.qnchannel.api.IChannelInfo
import com.tencent.news.qnchannel.api.IRedDotInfo
import com.tencent.news.res.AttrRes2

object RedDotManager : BaseRedDotService() {
    /**
     * The class-level redirector at index 17 takes precedence; when it is present, the instance
     * redirector at index 1 is not consulted.
     */
    init {
        val classRedirector = PatchRedirectCenter.getRedirector(21373, 17.toShort())
        if (classRedirector != null) {
            classRedirector.redirect(17.toShort())
        } else {
            val redirector = PatchRedirectCenter.getRedirector(21373, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this)
            }
        }
    }

    /**
     * Subscribes the dot events once at start-up (InitModulesTask): channel data changes and flag
     * updates rebuild the dots.
     */
    fun init() {
        bindRedDotEvents()
    }

    /**
     * Keys that currently show a dot. Each setShown rebuilds this set from empty and removeDot
     * shrinks it, and hasDot, hasDotOfTypes and getChannelsByDotType all read it.
     */
    val redDotChannels: HashSet<String> = HashSet()
    /**
     * Receives every key that setShown adds to redDotChannels, but neither setShown nor removeDot
     * removes entries, so a consumed dot still answers true in hasPendingDot.
     */
    val pendingDotChannels: HashSet<String> = HashSet()
    /**
     * The local body does not read the flag z. Keys are scanned in order, first the user channel
     * keys and then the left channel keys, and when the user list is null nothing happens after
     * the clear.
     */
    override fun setShown(z: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(21373, 14.toShort())
        if (redirector != null) {
            redirector.redirect(14.toShort(), this, z)
            return
        }
        redDotChannels.clear()
        val arrayList: List<String>? = ChannelDataHelper.getUserChannelKeys()
        if (arrayList != null) {
            val leftChannelKeys: List<String> = ChannelDataHelper.getLeftChannelKeys()
            val plus: List<String>? = arrayList.plus(leftChannelKeys)
            if (plus != null) {
                for (str in plus) {
                    val findChannelInfo: IChannelInfo? = ChannelDataHelper.findChannelInfo(str)
                    if (findChannelInfo != null) {
                        // A key equal to the navigation service's current channel gets no dot: it
                        // is logged and skipped before any other check.
                        if (str == NavigationServiceLocator.navigationService?.getCurrentChannel()) {
                            ChannelDataHelper.sendLog("RedDot", PageVisibleLog(str))
                            continue
                        }
                        // A key equal to the channel data's current tab is marked without any type
                        // check. It still goes through the type check below, where it may be added
                        // again, and the sets ignore the duplicate.
                        if (str == getChannelData()?.getCurrentTab()) {
                            ChannelDataHelper.sendLog("RedDot", ShowRedDotLog(str))
                            redDotChannels.add(str)
                            pendingDotChannels.add(str)
                        }
                        findChannelInfo.redDot?.let { iRedDotInfo ->
                            // Type 1 is a plain dot; the other types only show with content
                            var showRedDot = false
                            // The word, icon and number are re-read through getDotInfo, which
                            // returns this same redDot object. Example: a type 4 dot with
                            // dotNumber "3" shows, while a null or empty number does not, and any
                            // type outside 1 to 4 never shows.
                            when (iRedDotInfo.dotType) {
                                1 -> showRedDot = true
                                2 -> showRedDot = !getDotWord(str).isNullOrEmpty()
                                3 -> showRedDot = !getDotIconUrl(str).isNullOrEmpty()
                                4 -> showRedDot = !getDotNumber(str).isNullOrEmpty()
                            }
                            if (showRedDot) {
                                // The dot info is stored even when shouldShowRedDot then refuses
                                // the dot, so stored info can exist for a key that is in neither
                                // set.
                                dotSp.saveDotInfo(str, iRedDotInfo)
                                if (shouldShowRedDot(str)) {
                                    ChannelDataHelper.sendLog("RedDot", ChannelGuideLog(str))
                                    redDotChannels.add(str)
                                    pendingDotChannels.add(str)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the channel's current redDot from ChannelDataHelper rather than what dotSp stored. The
     * result is null when the key has no channel info or no dot.
     */
    override fun getDotInfo(str: String): IRedDotInfo? {
        val redirector = PatchRedirectCenter.getRedirector(21373, 13.toShort())
        if (redirector != null) {
            return redirector.redirect(13.toShort(), this, str) as IRedDotInfo?
        }
        return ChannelDataHelper.findChannelInfo(str)?.redDot
    }

    /**
     * A null key is a no-op; otherwise it clears the in-memory dot and the stored dot info, and
     * counts the showing as consumed (repeat count and consume time), as the tab dots do.
     */
    fun removeDot(str: String?) {
        val redirector = PatchRedirectCenter.getRedirector(21373, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, str)
            return
        }
        if (str == null) {
            return
        }
        redDotChannels.remove(str)
        dotSp.removeDotInfo(str)
        dotSp.recordRepeat(str)
        dotSp.saveConsumeTime(str)
        ChannelDataHelper.sendLog("RedDot", ConsumeGuideLog(str))
    }

    /**
     * Builds a new DefaultChannelBarService on each call; those instances hold no state of their
     * own and read everything from this object.
     */
    fun createBarService(): ChannelBarStyleProvider {
        val redirector = PatchRedirectCenter.getRedirector(21373, 10.toShort())
        return if (redirector != null) {
            redirector.redirect(10.toShort(), this) as ChannelBarStyleProvider
        } else DefaultChannelBarService()
    }

    /**
     * Returns 0 when the channel has no dot info, and otherwise that dot's dotType.
     */
    fun getDotType(str: String): Int {
        val redirector = PatchRedirectCenter.getRedirector(21373, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, str) as Int
        }
        val dotInfo = getDotInfo(str)
        return if (dotInfo == null) 0 else dotInfo.dotType
    }

    @JvmName(name = "getDotNumber")
    fun getDotNumber(str: String): String? {
        val redirector = PatchRedirectCenter.getRedirector(21373, 16.toShort())
        if (redirector != null) {
            return redirector.redirect(16.toShort(), this, str) as String?
        }
        val dotInfo = getDotInfo(str)
        return if (dotInfo == null) null else dotInfo.dotNumber
    }

    @JvmName(name = "getDotWord")
    fun getDotWord(str: String): String? {
        val redirector = PatchRedirectCenter.getRedirector(21373, 12.toShort())
        if (redirector != null) {
            return redirector.redirect(12.toShort(), this, str) as String?
        }
        val dotInfo = getDotInfo(str)
        return if (dotInfo == null) null else dotInfo.dotWord
    }

    @JvmName(name = "getDotIconUrl")
    fun getDotIconUrl(str: String): String? {
        val redirector = PatchRedirectCenter.getRedirector(21373, 11.toShort())
        if (redirector != null) {
            return redirector.redirect(11.toShort(), this, str) as String?
        }
        val dotInfo = getDotInfo(str)
        // Unlike the word and number getters, a missing icon yields an empty string, never null,
        // whether the info, its icon, the resource config or the URL is absent.
        return if (dotInfo == null) "" else dotInfo.dotIcon?.resourceConfig?.resUrl ?: ""
    }

    /**
     * Filters the shown keys by their current type, in HashSet iteration order, which is
     * unspecified. Example: with key a of type 1 and key b of type 4, passing 4 gives [b].
     */
    fun getChannelsByDotType(i: Int): List<String> {
        val redirector = PatchRedirectCenter.getRedirector(21373, 15.toShort())
        if (redirector != null) {
            return redirector.redirect(15.toShort(), this, i) as List<String>
        }
        val arrayList = ArrayList<String>()
        for (str in redDotChannels) {
            if (getDotType(str) == i) {
                arrayList.add(str)
            }
        }
        return arrayList
    }

    /**
     * True only when the key is shown and its type is among the given ones, so with no types given
     * the result is always false.
     */
    fun hasDotOfTypes(str: String, vararg iArr: Int): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(21373, 7.toShort())
        if (redirector != null) {
            return redirector.redirect(7.toShort(), this, str, iArr) as Boolean
        }
        return redDotChannels.contains(str) && iArr.contains(getDotType(str))
    }

    /**
     * A type of -1 asks whether the key shows any dot at all; any other value also requires
     * isDotTypeMatch.
     */
    fun hasDot(str: String, i: Int): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(21373, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, str, i) as Boolean
        }
        return if (i == -1) redDotChannels.contains(str) else {
            redDotChannels.contains(str) && isDotTypeMatch(str, i)
        }
    }

    /**
     * A channel whose user data has modifyFrom "operate_rec" matches every requested type.
     * Example: a shown key with dotType 1 and that modifyFrom answers true for hasDot(key, 4).
     */
    fun isDotTypeMatch(str: String, i: Int): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(21373, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this, str, i) as Boolean
        }
        val findChannelInfo: IChannelInfo? = ChannelDataHelper.findChannelInfo(str)
        return findChannelInfo != null && (i == findChannelInfo.getRedDot()?.dotType || "operate_rec" == findChannelInfo.getUserData()?.modifyFrom)
    }

    /**
     * Applies the same rules as hasDot, but to pendingDotChannels.
     */
    fun hasPendingDot(str: String, i: Int): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(21373, 8.toShort())
        if (redirector != null) {
            return redirector.redirect(8.toShort(), this, str, i) as Boolean
        }
        return if (i == -1) pendingDotChannels.contains(str) else {
            pendingDotChannels.contains(str) && isDotTypeMatch(str, i)
        }
    }

    /**
     * Log supplier for a dot being shown. invoke builds the message on demand, so the guide text
     * is read from dotSp at that moment rather than at construction.
     */
    class ChannelGuideLog(val channelId: String?) : LogMessageSupplier {
        init {
            val redirector = PatchRedirectCenter.getRedirector(21370, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this, channelId)
            }
        }

        public override operator fun invoke(): String {
            val redirector = PatchRedirectCenter.getRedirector(21370, 3.toShort())
            return if (redirector != null) {
                redirector.redirect(3.toShort(), this) as String
            } else getMessage()
        }

        fun getMessage(): String {
            val redirector = PatchRedirectCenter.getRedirector(21370, 2.toShort())
            return if (redirector != null) {
                redirector.redirect(2.toShort(), this) as String
            } else "【显示】频道引导：" + RedDotManager.dotSp.getGuideText(this.channelId)
        }
    }

    /**
     * Logged for the key that matches the navigation service's current channel and so gets no dot;
     * the message is the key followed by a fixed label.
     */
    class PageVisibleLog(val channelId: String?) : LogMessageSupplier {
        init {
            val redirector = PatchRedirectCenter.getRedirector(21368, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this, channelId)
            }
        }

        public override operator fun invoke(): String {
            val redirector = PatchRedirectCenter.getRedirector(21368, 3.toShort())
            return if (redirector != null) {
                redirector.redirect(3.toShort(), this) as String
            } else getMessage()
        }

        fun getMessage(): String {
            val redirector = PatchRedirectCenter.getRedirector(21368, 2.toShort())
            return if (redirector != null) {
                redirector.redirect(2.toShort(), this) as String
            } else this.channelId + " 页卡正在显示，无需红点"
        }
    }

    /**
     * Logged when a key equal to the current tab is marked; the message is a fixed label followed
     * by the key.
     */
    class ShowRedDotLog(val channelId: String?) : LogMessageSupplier {
        init {
            val redirector = PatchRedirectCenter.getRedirector(21369, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this, channelId)
            }
        }

        public override operator fun invoke(): String {
            val redirector = PatchRedirectCenter.getRedirector(21369, 3.toShort())
            return if (redirector != null) {
                redirector.redirect(3.toShort(), this) as String
            } else getMessage()
        }

        fun getMessage(): String {
            val redirector = PatchRedirectCenter.getRedirector(21369, 2.toShort())
            return if (redirector != null) {
                redirector.redirect(2.toShort(), this) as String
            } else "【显示】频道推荐红点 " + this.channelId
        }
    }

    /**
     * Logged by removeDot. Like ChannelGuideLog, it fetches the guide text from dotSp only when
     * the message is invoked.
     */
    class ConsumeGuideLog(val channelId: String?) : LogMessageSupplier {
        init {
            val redirector = PatchRedirectCenter.getRedirector(21371, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this, channelId)
            }
        }

        public override operator fun invoke(): String {
            val redirector = PatchRedirectCenter.getRedirector(21371, 3.toShort())
            return if (redirector != null) {
                redirector.redirect(3.toShort(), this) as String
            } else getMessage()
        }

        fun getMessage(): String {
            val redirector = PatchRedirectCenter.getRedirector(21371, 2.toShort())
            return if (redirector != null) {
                redirector.redirect(2.toShort(), this) as String
            } else "【消费】频道引导：" + RedDotManager.dotSp.getGuideText(this.channelId)
        }
    }

    /**
     * The style provider that createBarService returns. Selection is left to the interface's
     * default, and the text color comes from AttrRes2.channelBarTextColor.
     */
    class DefaultChannelBarService : ChannelBarStyleProvider {
        init {
            val redirector = PatchRedirectCenter.getRedirector(21372, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this)
            }
        }

        override fun isSelected(str: String): Boolean {
            val redirector = PatchRedirectCenter.getRedirector(21372, 4.toShort())
            return if (redirector != null) redirector.redirect(4.toShort(), this, str) as Boolean else super.isSelected(str)
        }

        override fun getTextColor(): Int {
            val redirector = PatchRedirectCenter.getRedirector(21372, 3.toShort())
            return if (redirector != null) {
                redirector.redirect(3.toShort(), this) as Int
            } else AttrRes2.channelBarTextColor
        }

        /**
         * Type 1 is checked before type 4, so a key that matches both returns 1; for example, an
         * operate_rec channel with a shown dot always gets 1. Keys without a matching dot get 0.
         */
        override fun getIndex(str: String): Int {
            val redirector = PatchRedirectCenter.getRedirector(21372, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this, str) as Int
            }
            return when {
                RedDotManager.hasDot(str, 1) -> 1
                RedDotManager.hasDot(str, 4) -> 4
                else -> 0
            }
        }
    }
}
