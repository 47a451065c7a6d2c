/*
 * Classifies channel code strings by exact equality against fixed code literals, with no trimming
 * or case folding. Each check except isAlbumPage first asks PatchRedirectCenter for a redirector
 * under id 36731 and a per-method index, and when one is registered its result, cast to Boolean,
 * replaces the local comparison. The sets nest: every code tested by the other checks also appears
 * in isEligibleChannel, and isCode111OrCode110Or121 reuses isCode110Or121.
 */
package com.tencent.news.config

import android.text.TextUtils
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

object ChannelTypeChecks {
    @JvmStatic
    fun isCode101Or112Or111Or106(channel: String): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(36731, 5)
        return if (redirector != null) {
            // The cast expects the redirector to yield a Boolean; a null or non-Boolean result
            // makes it throw.
            redirector.redirect(5, channel) as Boolean
        } else {
            "101" == channel ||
                "112" == channel ||
                "111" == channel ||
                "106" == channel
        }
    }

    @JvmStatic
    fun isCode105(channel: String): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(36731, 2)
        return if (redirector != null) {
            redirector.redirect(2, channel) as Boolean
        } else {
            channel == "105"
        }
    }

    @JvmStatic
    fun isCode110Or121(channel: String): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(36731, 6)
        return if (redirector != null) {
            redirector.redirect(6, channel) as Boolean
        } else {
            "110" == channel || "121" == channel
        }
    }

    @JvmStatic
    fun isCode111OrCode110Or121(channel: String): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(36731, 7)
        return if (redirector != null) {
            redirector.redirect(7, channel) as Boolean
        } else {
            // Going through isCode110Or121 means a redirector installed for that check (index 6)
            // also decides part of this result.
            isCode110Or121(channel) || "111" == channel
        }
    }

    /** 非空且为所列代码之一。 */
    @JvmStatic
    fun isEligibleChannel(channel: String): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(36731, 3)
        return if (redirector != null) {
            redirector.redirect(3, channel) as Boolean
        } else {
            // An empty channel fails the guard and gives false; e.g. "107" passes and matches,
            // while "109" reaches the list and matches nothing.
            !TextUtils.isEmpty(channel) &&
                ("4" == channel ||
                    "101" == channel ||
                    "112" == channel ||
                    "104" == channel ||
                    "105" == channel ||
                    "110" == channel ||
                    "111" == channel ||
                    "106" == channel ||
                    "107" == channel ||
                    "108" == channel ||
                    "121" == channel)
        }
    }

    /**
     * Narrower than isEligibleChannel: "101", "112", "111", "106" and "107" are eligible but not
     * common.
     */
    @JvmStatic
    fun isCommonChannel(channel: String): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(36731, 4)
        return if (redirector != null) {
            redirector.redirect(4, channel) as Boolean
        } else {
            "4" == channel ||
                "104" == channel ||
                "110" == channel ||
                "105" == channel ||
                "108" == channel ||
                "121" == channel
        }
    }

    /** 视频专辑页（页面代码 "112"，即 IpAlbumDetailController 的落地类型）。 */
    @JvmStatic
    fun isAlbumPage(pageType: String?): Boolean = "112" == pageType
}
