/*
 * Gives the FM radio its TingTingChannel subclass, with the channel type taken from the settable
 * currentChannelType and the cache type fixed at 4. Every accessor, override and the init block
 * first asks PatchRedirectCenter for a redirector under class id 10422 and a per-member index.
 * When one is returned, its result is used and the local body is skipped. Otherwise getUniqueId
 * joins chlid, the channel type and the cache type. getChannelExtraData answers key 30 with the
 * cache type and sends all other keys to the superclass.
 */
package com.tencent.news.likeradio.common

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.audio.tingting.pojo.TingTingChannel

/**
 * FM 电台频道
 */
class FMRadioChannel : TingTingChannel() {
    /**
     * Backs getChannelType, so setting it changes both the reported channel type and the id built
     * by getUniqueId. It starts as an empty string.
     */
    var currentChannelType = ""
        get() {
            val redirector = PatchRedirectCenter.getRedirector(10422, (2).toShort())
            return if (redirector != null) redirector.redirect(
                    (
                            2
                            ).toShort(), this
            ) as String else field
        }
        set(
                value
                ) {
            val redirector = PatchRedirectCenter.getRedirector(10422, (3).toShort())
            if (redirector != null) {
                redirector.redirect(
                        (3
                                ).toShort(),
                        this, value
                )
                return
            }
            // The field is written only when no redirector exists; a redirected setter leaves the
            // stored value as it was.
            field = value
        }

    /**
     * Follows the same redirect pattern as currentChannelType, under member indices 4 and 5.
     */
    var extTagId = ""
        get() {
            val redirector = PatchRedirectCenter.getRedirector(10422, (4).toShort())
            return if (redirector != null) redirector.redirect(
                    (
                            4
                            ).toShort(), this
            ) as String else field
        }
        set(
                value
                ) {
            val redirector = PatchRedirectCenter.getRedirector(10422, (5).toShort())
            if (redirector != null) {
                redirector.redirect(
                        (5
                                ).toShort(),
                        this, value
                )
                return
            }
            field = value
        }

    override fun getChannelType(): String {
        val redirector = PatchRedirectCenter.getRedirector(10422, (9).toShort())
        return if (redirector != null) redirector.redirect(
                (9
                        ).toShort(), this
        ) as String else currentChannelType
    }

    /**
     * Example: chlid "a", currentChannelType "b" and cache type 4 give "a_b_4". channelType and
     * cacheType are read through the overridden getters, so redirecting either of them also
     * changes this id.
     */
    override fun getUniqueId(): String {
        val redirector = PatchRedirectCenter.getRedirector(10422, (7).toShort())
        return if (redirector != null) redirector.redirect(
                (7
                        ).toShort(), this
        ) as String else chlid + "_" + channelType + "_" + cacheType
    }

    override fun getCacheType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(10422, (12).toShort())
        return if (redirector != null) redirector.redirect(
                (
                        12
                        ).toShort(), this
        ) as Int else 4
    }

    /**
     * Key 30 yields the same value as getCacheType. A redirected result is returned without a
     * cast, so it may be of any type or null.
     */
    override fun getChannelExtraData(paramKey: Int): Any? {
        val redirector = PatchRedirectCenter.getRedirector(10422, (6).toShort())
        return if (redirector != null) redirector.redirect(
                (
                        6
                        ).toShort(), this, paramKey
        ) else if (paramKey == 30) cacheType else super.getChannelExtraData(
                paramKey
        )
    }

    override fun getNewsChannel(): String {
        val redirector = PatchRedirectCenter.getRedirector(10422, (8).toShort())
        return if (redirector != null) redirector.redirect(
                (
                        8
                        ).toShort(), this
        ) as String else super.getNewsChannel()
    }

    override fun getChannelKey(): String {
        val redirector = PatchRedirectCenter.getRedirector(10422, (11).toShort())
        return if (redirector != null) redirector.redirect(
                (
                        11
                        ).toShort(), this
        ) as String else super.getChannelKey()
    }

    /**
     * A superclass scene of 0 is replaced by 5, and any other value passes through unchanged. On
     * that path super.getScene is called twice.
     */
    override fun getScene(): Int {
        val redirector = PatchRedirectCenter.getRedirector(10422, (10).toShort())
        return if (redirector != null) redirector.redirect(
                (
                        10
                        ).toShort(), this
        ) as Int else if (super.getScene() == 0) {
            5
        } else {
            super.getScene()
        }
    }

    /**
     * This block follows the property declarations, so both properties already hold empty strings
     * when a redirector receives this instance.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(10422, (1).toShort())
        if (redirector != null) {
            redirector.redirect(
                    (
                            1
                            ).toShort(), this
            )
        }
    }
}
