/*
 * Holds seventeen nullable string properties, each starting as an empty string, with no logic
 * linking one property to another. Every getter and setter first asks PatchRedirectCenter for a
 * redirector, using the number 34607 shared by the whole class plus an index of its own. Getters
 * use the even indices 2 to 34, each setter uses the odd index right after its getter, and the
 * constructor uses 1. When a redirector comes back, the call is handed to it and its result is
 * used. Otherwise the accessor reads or writes the backing field, so the properties can be set and
 * read in any order.
 */
package com.tencent.news.oauth.phone.model

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

/**
 * Default Java serialization copies the backing fields without calling the getters, so a saved
 * object holds the field values, which can differ from what a redirected getter would return.
 */
class PhoneUserInfo : Serializable {
    /**
     * The "" initializer writes the backing field directly rather than through the setter, so the
     * property starts as an empty string even when a setter redirector exists; null can still be
     * stored later through the setter.
     */
    var nick: String? = ""
        get() {
            // The lookup repeats on every read and nothing is cached here, so whatever
            // getRedirector returns at that moment decides which path this read takes.
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 2.toShort())
            return if (redirector != null) {
                // The redirector's answer is cast to String?, so a null passes through but any
                // other type makes the cast throw ClassCastException.
                redirector.redirect(2.toShort(), this) as String?
            } else field
        }
        set(str) {
            // The setter looks up its own index 3, separate from the getter's 2, so a read and a
            // write of the same property can take different paths.
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 3.toShort())
            if (redirector != null) {
                // On this path the backing field is left untouched, so a later read that is not
                // redirected still returns the old value, not str.
                redirector.redirect(3.toShort(), this, str)
            } else field = str
        }
    /**
     * Kept as a plain string; nothing here parses it or checks its format.
     */
    var birth: String? = ""
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 4.toShort())
            return if (redirector != null) {
                redirector.redirect(4.toShort(), this) as String?
            } else field
        }
        set(str) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 5.toShort())
            if (redirector != null) {
                redirector.redirect(5.toShort(), this, str)
            } else field = str
        }
    var head_url: String? = ""
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 6.toShort())
            return if (redirector != null) {
                redirector.redirect(6.toShort(), this) as String?
            } else field
        }
        set(str) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 7.toShort())
            if (redirector != null) {
                redirector.redirect(7.toShort(), this, str)
            } else field = str
        }
    /**
     * Like every property here, it can hold either an empty string or null, so a caller testing
     * for a missing value has to handle both.
     */
    var coral_uid: String? = ""
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 8.toShort())
            return if (redirector != null) {
                redirector.redirect(8.toShort(), this) as String?
            } else field
        }
        set(str) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 9.toShort())
            if (redirector != null) {
                redirector.redirect(9.toShort(), this, str)
            } else field = str
        }
    var media_id: String? = ""
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 10.toShort())
            return if (redirector != null) {
                redirector.redirect(10.toShort(), this) as String?
            } else field
        }
        set(str) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 11.toShort())
            if (redirector != null) {
                redirector.redirect(11.toShort(), this, str)
            } else field = str
        }
    var sex: String? = ""
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 12.toShort())
            return if (redirector != null) {
                redirector.redirect(12.toShort(), this) as String?
            } else field
        }
        set(str) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 13.toShort())
            if (redirector != null) {
                redirector.redirect(13.toShort(), this, str)
            } else field = str
        }
    /**
     * Stored as text rather than a number, so an assignment does no conversion and no range check.
     */
    var last_update_time: String? = ""
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 14.toShort())
            return if (redirector != null) {
                redirector.redirect(14.toShort(), this) as String?
            } else field
        }
        set(str) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 15.toShort())
            if (redirector != null) {
                redirector.redirect(15.toShort(), this, str)
            } else field = str
        }
    /**
     * Any comparison against this value is a plain string comparison, so "1" and "01" count as
     * different values.
     */
    var vip_type: String? = ""
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 16.toShort())
            return if (redirector != null) {
                redirector.redirect(16.toShort(), this) as String?
            } else field
        }
        set(str) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 17.toShort())
            if (redirector != null) {
                redirector.redirect(17.toShort(), this, str)
            } else field = str
        }
    var vip_desc: String? = ""
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 18.toShort())
            return if (redirector != null) {
                redirector.redirect(18.toShort(), this) as String?
            } else field
        }
        set(str) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 19.toShort())
            if (redirector != null) {
                redirector.redirect(19.toShort(), this, str)
            } else field = str
        }
    var vip_icon: String? = ""
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 20.toShort())
            return if (redirector != null) {
                redirector.redirect(20.toShort(), this) as String?
            } else field
        }
        set(str) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 21.toShort())
            if (redirector != null) {
                redirector.redirect(21.toShort(), this, str)
            } else field = str
        }
    var vip_icon_night: String? = ""
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 22.toShort())
            return if (redirector != null) {
                redirector.redirect(22.toShort(), this) as String?
            } else field
        }
        set(str) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 23.toShort())
            if (redirector != null) {
                redirector.redirect(23.toShort(), this, str)
            } else field = str
        }
    var vip_place: String? = ""
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 24.toShort())
            return if (redirector != null) {
                redirector.redirect(24.toShort(), this) as String?
            } else field
        }
        set(str) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 25.toShort())
            if (redirector != null) {
                redirector.redirect(25.toShort(), this, str)
            } else field = str
        }
    var user_desc: String? = ""
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 26.toShort())
            return if (redirector != null) {
                redirector.redirect(26.toShort(), this) as String?
            } else field
        }
        set(str) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 27.toShort())
            if (redirector != null) {
                redirector.redirect(27.toShort(), this, str)
            } else field = str
        }
    /**
     * A string rather than a Boolean: any text can be stored, and this class does no mapping to
     * true or false.
     */
    var is_new: String? = ""
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 28.toShort())
            return if (redirector != null) {
                redirector.redirect(28.toShort(), this) as String?
            } else field
        }
        set(str) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 29.toShort())
            if (redirector != null) {
                redirector.redirect(29.toShort(), this, str)
            } else field = str
        }
    var suid: String? = ""
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 30.toShort())
            return if (redirector != null) {
                redirector.redirect(30.toShort(), this) as String?
            } else field
        }
        set(str) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 31.toShort())
            if (redirector != null) {
                redirector.redirect(31.toShort(), this, str)
            } else field = str
        }
    var uid: String? = ""
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 32.toShort())
            return if (redirector != null) {
                redirector.redirect(32.toShort(), this) as String?
            } else field
        }
        set(str) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 33.toShort())
            if (redirector != null) {
                redirector.redirect(33.toShort(), this, str)
            } else field = str
        }
    /**
     * As the last property declared, it closes the index sequence, with 34 for reading and 35 for
     * writing.
     */
    var uin: String? = ""
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 34.toShort())
            return if (redirector != null) {
                redirector.redirect(34.toShort(), this) as String?
            } else field
        }
        set(str) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 35.toShort())
            if (redirector != null) {
                redirector.redirect(35.toShort(), this, str)
            } else field = str
        }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so a redirector at
     * index 1 sees every field already set to "". Its return value is ignored, and construction
     * finishes normally unless the redirector throws.
     */
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34607, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }
}
