/*
 * A String-keyed HashMap whose size, views, lookups and removals can each be taken over at run
 * time. Every overridden member first asks PatchRedirectCenter for a redirector, passing the
 * shared number 28415 and a second number of its own. When a redirector comes back, the call and
 * its arguments go to it, and its result is cast to the member's type. Otherwise the plain HashMap
 * behaviour runs. Writes such as put are not overridden here, so they reach HashMap directly.
 */
package com.tencent.news.model

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

@Suppress("UNCHECKED_CAST")
class ChannelInfo : HashMap<String, Any>() {

    override val size: Int
        get() {
            val redirector = PatchRedirectCenter.getRedirector(28415, 18.toShort())
            if (redirector != null) {
                // A redirector result that is not an Int makes this cast throw ClassCastException.
                // Once a redirector exists, nothing falls back to super.size.
                return redirector.redirect(18.toShort(), this) as Int
            }
            return super.size
        }

    override val values: MutableCollection<Any>
        get() {
            val redirector = PatchRedirectCenter.getRedirector(28415, 16.toShort())
            if (redirector != null) {
                return redirector.redirect(16.toShort(), this) as MutableCollection<Any>
            }
            return super.values
        }

    override val keys: MutableSet<String>
        get() {
            val redirector = PatchRedirectCenter.getRedirector(28415, 14.toShort())
            if (redirector != null) {
                return redirector.redirect(14.toShort(), this) as MutableSet<String>
            }
            return super.keys
        }

    override val entries: MutableSet<MutableMap.MutableEntry<String, Any>>
        get() {
            val redirector = PatchRedirectCenter.getRedirector(28415, 12.toShort())
            if (redirector != null) {
                return redirector.redirect(12.toShort(), this) as MutableSet<MutableMap.MutableEntry<String, Any>>
            }
            return super.entries
        }

    /**
     * The init redirect receives only the new instance, and its result is dropped. The class adds
     * no fields, so there is nothing to set up when no redirector exists.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(28415, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun containsKey(key: String): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(28415, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this, key) as Boolean
        }
        return super.containsKey(key)
    }

    /**
     * The two remove overloads ask for different second numbers, 2 here and 4 for the
     * key-and-value form. A redirector can therefore take over one overload without the other.
     */
    override fun remove(key: String): Any? {
        val redirector = PatchRedirectCenter.getRedirector(28415, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, key)
        }
        return super.remove(key)
    }

    override fun get(key: String): Any? {
        val redirector = PatchRedirectCenter.getRedirector(28415, 8.toShort())
        if (redirector != null) {
            return redirector.redirect(8.toShort(), this, key)
        }
        return super.get(key)
    }

    override fun getOrDefault(key: String, defaultValue: Any): Any {
        val redirector = PatchRedirectCenter.getRedirector(28415, 10.toShort())
        if (redirector != null) {
            return redirector.redirect(10.toShort(), this, key, defaultValue)
        }
        return super.getOrDefault(key, defaultValue)
    }

    override fun remove(key: String, value: Any): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(28415, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, key, value) as Boolean
        }
        return super.remove(key, value)
    }
}
