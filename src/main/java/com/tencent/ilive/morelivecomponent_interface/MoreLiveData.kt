/*
 * Models a paged response of live anchors: code and msg at the top level, plus a Data payload with
 * the anchor list, a total and an end flag. The @SerializedName names match JSON keys for Gson.
 * Gson reads and writes the backing fields directly, so the redirecting accessors are not
 * consulted during parsing. Constructors set defaults through the setters: empty code and msg,
 * total 0 and isEnd 1. data itself stays null until it is assigned.
 */
package com.tencent.ilive.morelivecomponent_interface

import com.google.gson.annotations.SerializedName
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

class MoreLiveData : Serializable {
    class Data : Serializable {
        /**
         * Filled from the live_anchors key and null when that key is absent, so callers must
         * handle a missing list as well as an empty one.
         */
        @SerializedName("live_anchors")
        var anchors: MutableList<LiveAnchorData>? = null
            get() {
                val redirector = PatchRedirectCenter.getRedirector(33299, 6.toShort())
                @Suppress("UNCHECKED_CAST")
                return if (redirector != null) redirector.redirect(6.toShort(), this) as MutableList<LiveAnchorData>? else field
            }
            set(value) {
                val redirector = PatchRedirectCenter.getRedirector(33299, 7.toShort())
                if (redirector != null) redirector.redirect(7.toShort(), this, value) else field = value
            }
        var total: Int? = null
            get() {
                val redirector = PatchRedirectCenter.getRedirector(33299, 2.toShort())
                return if (redirector != null) redirector.redirect(2.toShort(), this) as Int? else field
            }
            set(value) {
                val redirector = PatchRedirectCenter.getRedirector(33299, 3.toShort())
                if (redirector != null) redirector.redirect(3.toShort(), this, value) else field = value
            }
        @SerializedName("is_end")
        var isEnd: Int? = null
            get() {
                val redirector = PatchRedirectCenter.getRedirector(33299, 4.toShort())
                return if (redirector != null) redirector.redirect(4.toShort(), this) as Int? else field
            }
            set(value) {
                val redirector = PatchRedirectCenter.getRedirector(33299, 5.toShort())
                if (redirector != null) redirector.redirect(5.toShort(), this, value) else field = value
            }

        /**
         * When Gson builds Data through this no-arg constructor, keys missing from the JSON keep
         * these defaults; the setters run here and check the redirector themselves.
         */
        init {
            val redirector = PatchRedirectCenter.getRedirector(33299, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this)
            } else {
                total = 0
                isEnd = 1
            }
        }

    }

    var code: String? = null
        get() {
            val redirector = PatchRedirectCenter.getRedirector(33300, 2.toShort())
            return if (redirector != null) redirector.redirect(2.toShort(), this) as String? else field
        }
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(33300, 3.toShort())
            if (redirector != null) redirector.redirect(3.toShort(), this, value) else field = value
        }
    var msg: String? = null
        get() {
            val redirector = PatchRedirectCenter.getRedirector(33300, 4.toShort())
            return if (redirector != null) redirector.redirect(4.toShort(), this) as String? else field
        }
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(33300, 5.toShort())
            if (redirector != null) redirector.redirect(5.toShort(), this, value) else field = value
        }
    /**
     * Gets no default in init, so a response without a data object leaves it null.
     */
    var data: Data? = null
        get() {
            val redirector = PatchRedirectCenter.getRedirector(33300, 6.toShort())
            return if (redirector != null) redirector.redirect(6.toShort(), this) as Data? else field
        }
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(33300, 7.toShort())
            if (redirector != null) redirector.redirect(7.toShort(), this, value) else field = value
        }

    init {
        val redirector = PatchRedirectCenter.getRedirector(33300, 1.toShort())
        if (redirector != null)
            redirector.redirect(1.toShort(), this)
        else {
            code = ""
            msg = ""
        }
    }
}
