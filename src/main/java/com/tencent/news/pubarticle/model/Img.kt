/*
 * Serializable image description holding a url and its width and height, all as strings that start
 * empty. Each accessor asks PatchRedirectCenter for a redirector under 19402, getters on even
 * indices 2, 4 and 6 and setters on the odd index after. It uses the backing field only when no
 * redirector is returned.
 */
package com.tencent.news.pubarticle.model

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

class Img : Serializable {

    var url: String = ""
        get() {
            val patchRedirector = PatchRedirectCenter.getRedirector(19402, 2.toShort())
            return if (patchRedirector != null) {
                // A redirector for this getter must return a String, since the cast throws on
                // anything else, null included.
                patchRedirector.redirect(2.toShort(), this) as String
            } else {
                field
            }
        }
        set(url) {
            val patchRedirector = PatchRedirectCenter.getRedirector(19402, 3.toShort())
            if (patchRedirector != null) {
                patchRedirector.redirect(3.toShort(), this, url)
                return
            }
            field = url
        }

    /**
     * width and height are strings, not numbers, so an unset size is the empty string and numeric
     * use needs parsing.
     */
    var width: String = ""
        get() {
            val patchRedirector = PatchRedirectCenter.getRedirector(19402, 4.toShort())
            return if (patchRedirector != null) {
                patchRedirector.redirect(4.toShort(), this) as String
            } else {
                field
            }
        }
        set(width) {
            val patchRedirector = PatchRedirectCenter.getRedirector(19402, 5.toShort())
            if (patchRedirector != null) {
                patchRedirector.redirect(5.toShort(), this, width)
                return
            }
            field = width
        }

    var height: String = ""
        get() {
            val patchRedirector = PatchRedirectCenter.getRedirector(19402, 6.toShort())
            return if (patchRedirector != null) {
                patchRedirector.redirect(6.toShort(), this) as String
            } else {
                field
            }
        }
        set(height) {
            val patchRedirector = PatchRedirectCenter.getRedirector(19402, 7.toShort())
            if (patchRedirector != null) {
                patchRedirector.redirect(7.toShort(), this, height)
                return
            }
            field = height
        }
}
