/*
 * Base type for album models that can be cloned and serialized; construction passes the new
 * instance to a redirector looked up under id 9729 when one exists, and clone returns that
 * redirector's result instead of copying.
 */
package com.tencent.news.album.model

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

import java.io.Serializable

open class BaseModel : Cloneable, Serializable {
    init {
        val patchRedirect: IPatchRedirector? = PatchRedirectCenter.getRedirector(9729, 1.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(1.toShort(), this)
        }
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        val patchRedirect: IPatchRedirector? = PatchRedirectCenter.getRedirector(9729, 2.toShort())
        if (patchRedirect != null) {
            return patchRedirect.redirect(2.toShort(), this)
        }

        // Object.clone makes a shallow, field-by-field copy, including fields of any subclass.
        return super.clone()
    }
}
