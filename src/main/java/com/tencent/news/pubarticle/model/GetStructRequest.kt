/*
 * Serializable request model with an integer type and two strings, content and video, which start
 * at 0 or empty. Every getter and setter first asks PatchRedirectCenter for a redirector under
 * 19400, getters on indices 2, 4 and 6 and setters on 3, 5 and 7. Each falls back to the backing
 * field only when no redirector is returned.
 */
package com.tencent.news.pubarticle.model

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

class GetStructRequest : Serializable {

    var type: Int = 0
        get() {
            val patchRedirector = PatchRedirectCenter.getRedirector(19400, 2.toShort())
            return if (patchRedirector != null) {
                patchRedirector.redirect(2.toShort(), this) as Int
            } else {
                field
            }
        }
        set(type) {
            val patchRedirector = PatchRedirectCenter.getRedirector(19400, 3.toShort())
            if (patchRedirector != null) {
                // The value is boxed with Integer.valueOf before being handed to the redirector,
                // and returning right after skips the field write.
                patchRedirector.redirect(3.toShort(), this, Integer.valueOf(type))
                return
            }
            field = type
        }

    var content: String = ""
        get() {
            val patchRedirector = PatchRedirectCenter.getRedirector(19400, 4.toShort())
            return if (patchRedirector != null) {
                patchRedirector.redirect(4.toShort(), this) as String
            } else {
                field
            }
        }
        set(content) {
            val patchRedirector = PatchRedirectCenter.getRedirector(19400, 5.toShort())
            if (patchRedirector != null) {
                patchRedirector.redirect(5.toShort(), this, content)
                return
            }
            field = content
        }

    /**
     * video is a plain String like content and stays empty until set, so a request without one
     * carries the empty string.
     */
    var video: String = ""
        get() {
            val patchRedirector = PatchRedirectCenter.getRedirector(19400, 6.toShort())
            return if (patchRedirector != null) {
                patchRedirector.redirect(6.toShort(), this) as String
            } else {
                field
            }
        }
        set(video) {
            val patchRedirector = PatchRedirectCenter.getRedirector(19400, 7.toShort())
            if (patchRedirector != null) {
                patchRedirector.redirect(7.toShort(), this, video)
                return
            }
            field = video
        }
}
