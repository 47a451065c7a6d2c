/*
 * Wraps one nullable string that can be replaced after construction, so several readers can share
 * a changing value through the same holder. The getter, setter and constructor each check for a
 * redirector under class id 16255, and when the setter or constructor is redirected, storedValue
 * is not written.
 */
package com.tencent.news.kkvideo.detail.longvideo

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class MutableStringHolder(value: String?) {
    // Backing storage, written directly by the constructor without going through the setter
    private var storedValue: String? = null

    var value: String?
        get() {
            val redirector = PatchRedirectCenter.getRedirector(16255, 2)
            if (redirector != null) {
                return redirector.redirect(2, this) as String?
            }
            return storedValue
        }
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(16255, 3)
            if (redirector != null) {
                redirector.redirect(3, this, value)
                return
            }
            storedValue = value
        }

    /**
     * If the constructor is redirected, storedValue keeps its null initializer, so an unredirected
     * getter returns null until the setter runs.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(16255, 1)
        if (redirector != null) {
            redirector.redirect(1, this, value)
        } else {
            storedValue = value
        }
    }
}
