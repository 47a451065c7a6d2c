/*
 * Holds one config row, read as a WuWeiConfigRow, made of six nullable strings and one integer
 * flag, each reachable only through its own getter and setter. Every accessor first looks up a
 * redirector under class key 32384 with its own method index, from 2 for getId to 15 for setH5Url.
 * When a redirector exists, the call is forwarded and the field is neither read nor written.
 * Construction seeds every string with an empty string unless a redirector takes it over.
 */
package com.tencent.news.live.model

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.config.BaseWuWeiConfig

/**
 * 直播节假日资源
 */
class LiveFestivalData : BaseWuWeiConfig.WuWeiConfigRow() {
    /**
     * Stored as an Int rather than a Boolean; setDanMuDefaultOn stores any value unchecked and the
     * getter returns it as is.
     */
    private var isDanMuDefaultOn: Int = 0
    /**
     * The string fields start as null here; the init block below runs after these initializers and
     * replaces them with empty strings. Callers therefore see null only after a setter stores null
     * or when a redirector handled construction.
     */
    private var id: String? = null
    private var interactionIcon: String? = null
    private var interactionAnim: String? = null
    private var shareBgUrls: String? = null
    private var noLoginText: String? = null
    private var h5Url: String? = null

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32384, 1.toShort())
        if (redirector != null) {
            // If the redirector handles construction, the else branch is skipped, so the strings
            // stay null and the Int flag stays 0.
            redirector.redirect(1.toShort(), this)
        } else {
            this.id = ""
            this.interactionIcon = ""
            this.interactionAnim = ""
            this.shareBgUrls = ""
            this.noLoginText = ""
            this.h5Url = ""
        }
    }

    fun getId(): String? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32384, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as String?
        }
        return this.id
    }

    fun setId(value: String?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32384, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, value)
            // Setters return right after forwarding, so a redirected setter leaves the local field
            // untouched.
            return
        }
        this.id = value
    }

    fun getInteractionIcon(): String? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32384, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as String?
        }
        return this.interactionIcon
    }

    fun setInteractionIcon(value: String?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32384, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, value)
            return
        }
        this.interactionIcon = value
    }

    fun getInteractionAnim(): String? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32384, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this) as String?
        }
        return this.interactionAnim
    }

    fun setInteractionAnim(value: String?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32384, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, value)
            return
        }
        this.interactionAnim = value
    }

    fun isDanMuDefaultOn(): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32384, 8.toShort())
        if (redirector != null) {
            // The redirector must return a boxed Int here; null or any other type makes the cast
            // throw.
            return redirector.redirect(8.toShort(), this) as Int
        }
        return this.isDanMuDefaultOn
    }

    fun setDanMuDefaultOn(value: Int) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32384, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this, value)
            return
        }
        this.isDanMuDefaultOn = value
    }

    fun getShareBgUrls(): String? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32384, 10.toShort())
        if (redirector != null) {
            return redirector.redirect(10.toShort(), this) as String?
        }
        return this.shareBgUrls
    }

    fun setShareBgUrls(value: String?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32384, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), this, value)
            return
        }
        this.shareBgUrls = value
    }

    fun getNoLoginText(): String? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32384, 12.toShort())
        if (redirector != null) {
            return redirector.redirect(12.toShort(), this) as String?
        }
        return this.noLoginText
    }

    fun setNoLoginText(value: String?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32384, 13.toShort())
        if (redirector != null) {
            redirector.redirect(13.toShort(), this, value)
            return
        }
        this.noLoginText = value
    }

    fun getH5Url(): String? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32384, 14.toShort())
        if (redirector != null) {
            return redirector.redirect(14.toShort(), this) as String?
        }
        return this.h5Url
    }

    fun setH5Url(value: String?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32384, 15.toShort())
        if (redirector != null) {
            redirector.redirect(15.toShort(), this, value)
            return
        }
        this.h5Url = value
    }

    /**
     * Java serialization reads this constant as the class's version id, so changing it makes
     * earlier serialized forms of this class fail to load.
     */
    companion object {
        // ktlint-disable property-naming
        private const val serialVersionUID: Long = -170287873468L
    }
}
