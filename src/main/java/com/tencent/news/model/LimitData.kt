/*
 * Holds a publish limit and publish count as a serializable value; toString, equals and hashCode
 * each look up a redirector under 19366 with their own index and, if one is registered, return its
 * result cast to the expected type instead of the built-in logic.
 */
package com.tencent.news.model

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

data class LimitData constructor(
    var pub_limit: Int = 1,
    var pub_count: Int = 0
) : Serializable {
    override fun toString(): String {
        // A registered hot patch takes over the method body
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19366, 7.toShort())
        return if (iPatchRedirector != null) iPatchRedirector.redirect(
            7.toShort(),
            this
        ) as String else "pub_limit=$pub_limit, pub_count=$pub_count"
    }

    override fun equals(other: Any?): Boolean {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19366, 13.toShort())
        if (iPatchRedirector != null) return iPatchRedirector.redirect(
            13.toShort(),
            this,
            other
        ) as Boolean
        if (this === other) return true
        // Equal only when other is a LimitData with matching limit and count; null fails the type
        // check and yields false.
        return if (other !is LimitData) false else pub_limit == other.pub_limit && pub_count == other.pub_count
    }

    override fun hashCode(): Int {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19366, 12.toShort())
        return if (iPatchRedirector != null) iPatchRedirector.redirect(
            12.toShort(),
            this
        ) as Int else pub_limit * 31 + pub_count
    }

    companion object {
        private val serialVersionUID = -5L
    }
}
