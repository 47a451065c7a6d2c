/*
 * Holds a label's title and highlight flag, set once by the constructor and read back through
 * getTitle and isHighlighted. Each access defers to a PatchRedirectCenter redirector when one
 * exists.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class LabelInfo(title: String?, isHighlighted: Boolean) {
    @JvmField
    var title: String? = null
    @JvmField
    var highlighted: Boolean = false

    /**
     * A redirected constructor skips both assignments, so the fields keep null and false unless
     * the redirector sets them.
     */
    init {
        val patchRedirect = PatchRedirectCenter.getRedirector(27431, 1.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(1.toShort(), *arrayOf<Any?>(this, title, java.lang.Boolean.valueOf(isHighlighted)))
        } else {
            this.title = title
            this.highlighted = isHighlighted
        }
    }

    fun getTitle(): String? {
        val patchRedirect = PatchRedirectCenter.getRedirector(27431, 2.toShort())
        return if (patchRedirect != null) {
            patchRedirect.redirect(2.toShort(), this) as String?
        } else title
    }

    val isHighlighted: Boolean
        get() {
            val patchRedirect = PatchRedirectCenter.getRedirector(27431, 3.toShort())
            return if (patchRedirect != null) {
                patchRedirect.redirect(3.toShort(), this) as Boolean
            } else highlighted
        }
}
