/*
 * Holds one key/value string pair that is set once in the constructor and read back through
 * getKey, getValue and toString. Each member first asks PatchRedirectCenter for a redirector under
 * key 16882 and its own index, and returns that redirector's result when one exists.
 */
package com.tencent.news.kkvideo.shortvideo.config

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

internal class Tab2OptimizeOptionConfig2 : Serializable {
    /**
     * Both fields are lateinit and are assigned only on the non-redirected constructor path;
     * reading one that was never set throws UninitializedPropertyAccessException.
     */
    private lateinit var key: String
    private lateinit var value: String

    constructor(key: String, value: String) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16882, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, key, value)
            return
        }
        this.key = key
        this.value = value
    }

    fun getKey(): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16882, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as String
        }
        return key
    }

    fun getValue(): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16882, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as String
        }
        return value
    }

    override fun toString(): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16882, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as String
        }
        // Example: key "delay" and value "2" give "{ delay = 2 }".
        return "{ $key = $value }"
    }
}
