/*
 * Holds the remotely delivered settings for a taller navigation bar skin: the skin key, the extra
 * height, the target channel, an article type, a cmsid, a jump scheme and a display count. Each
 * property getter and setter first asks PatchRedirectCenter for a redirector under class 10685 and
 * its own index. When a redirector exists it takes over that access, and the backing field is
 * neither read nor written. isValid reads the other properties through those same getters, so it
 * sees whatever a redirector returns.
 */
package com.tencent.news.ui.view.skin

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

/**
 * SkinHigherManager builds instances with Gson, which fills fields by their names, so the JSON
 * keys are expected to be skinkey, height, channel, article_type, cmsid, scheme and count.
 */
class SkinHigherConfig : Serializable {
    /**
     * Identifies the skin. SkinHigherManager appends it to the per-day display key and compares it
     * with the skin package found for the channel.
     */
    var skinkey: String? = null
        get() {
            val redirector = PatchRedirectCenter.getRedirector(10685, 4.toShort())
            if (redirector != null) {
                return redirector.redirect(4.toShort(), this) as String?
            }
            return field
        }
        set(skinkey) {
            val redirector = PatchRedirectCenter.getRedirector(10685, 5.toShort())
            if (redirector != null) {
                redirector.redirect(5.toShort(), this, skinkey)
                return
            }
            field = skinkey
        }
    /**
     * Given in dp. SkinHigherManager converts it to pixels before use, and any value of 0 or below
     * makes the config invalid.
     */
    var height = 0
        get() {
            val redirector = PatchRedirectCenter.getRedirector(10685, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this) as Int
            }
            return field
        }
        set(height) {
            val redirector = PatchRedirectCenter.getRedirector(10685, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this, height)
                return
            }
            field = height
        }
    /**
     * The only channel the taller bar applies to. SkinHigherManager compares it by exact string
     * equality.
     */
    var channel: String? = null
        get() {
            val redirector = PatchRedirectCenter.getRedirector(10685, 14.toShort())
            if (redirector != null) {
                return redirector.redirect(14.toShort(), this) as String?
            }
            return field
        }
        set(channel) {
            val redirector = PatchRedirectCenter.getRedirector(10685, 15.toShort())
            if (redirector != null) {
                redirector.redirect(15.toShort(), this, channel)
                return
            }
            field = channel
        }
    var article_type: String? = null
        get() {
            val redirector = PatchRedirectCenter.getRedirector(10685, 8.toShort())
            if (redirector != null) {
                return redirector.redirect(8.toShort(), this) as String?
            }
            return field
        }
        set(articleType) {
            val redirector = PatchRedirectCenter.getRedirector(10685, 9.toShort())
            if (redirector != null) {
                redirector.redirect(9.toShort(), this, articleType)
                return
            }
            field = articleType
        }
    var cmsid: String? = null
        get() {
            val redirector = PatchRedirectCenter.getRedirector(10685, 12.toShort())
            if (redirector != null) {
                return redirector.redirect(12.toShort(), this) as String?
            }
            return field
        }
        set(cmsid) {
            val redirector = PatchRedirectCenter.getRedirector(10685, 13.toShort())
            if (redirector != null) {
                redirector.redirect(13.toShort(), this, cmsid)
                return
            }
            field = cmsid
        }
    var scheme: String? = null
        get() {
            val redirector = PatchRedirectCenter.getRedirector(10685, 10.toShort())
            if (redirector != null) {
                return redirector.redirect(10.toShort(), this) as String?
            }
            return field
        }
        set(scheme) {
            val redirector = PatchRedirectCenter.getRedirector(10685, 11.toShort())
            if (redirector != null) {
                redirector.redirect(11.toShort(), this, scheme)
                return
            }
            field = scheme
        }
    /**
     * Limit used by SkinHigherManager.canShowToday. isValid does not check it, so a config with
     * count 0 still passes.
     */
    var count = 0
        get() {
            val redirector = PatchRedirectCenter.getRedirector(10685, 6.toShort())
            if (redirector != null) {
                return redirector.redirect(6.toShort(), this) as Int
            }
            // The stored count is reported as configured. Callers pass this as the frequency
            // limit.
            return field
        }
        set(count) {
            val redirector = PatchRedirectCenter.getRedirector(10685, 7.toShort())
            if (redirector != null) {
                redirector.redirect(7.toShort(), this, count)
                return
            }
            field = count
        }

    /**
     * Required before SkinHigherManager uses any field. With height 40 and all five strings
     * non-empty it is true. With height 0, or any string null or "", it is false.
     */
    val isValid: Boolean
        get() {
            val redirector = PatchRedirectCenter.getRedirector(10685, 16.toShort())
            if (redirector != null) {
                return redirector.redirect(16.toShort(), this) as Boolean
            }
            // The height is tested first, so an empty height short-circuits before any string is
            // read.
            if (height <= 0) {
                return false
            }
            return !skinkey.isNullOrEmpty() && !article_type.isNullOrEmpty() && !scheme.isNullOrEmpty() && !cmsid.isNullOrEmpty() && !channel.isNullOrEmpty()

        }

    /**
     * With no redirector this block does nothing, and the property initializers alone set the
     * defaults.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(10685, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }
}
