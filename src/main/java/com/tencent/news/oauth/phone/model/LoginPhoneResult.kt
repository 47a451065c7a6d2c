/*
 * Extends CommonResult with a PhoneUserInfo, a BindIds value, a String-keyed map of BindInfoItem
 * and a boolean flag, and derives isValid from the user info. The constructor, each accessor and
 * isValid first look up a redirector in PatchRedirectCenter under this class's id and their own
 * index, and hand the call over when one exists. Otherwise they use the private fields.
 * Construction sets no defaults, so every reference field starts null and the flag starts false.
 */
package com.tencent.news.oauth.phone.model

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class LoginPhoneResult : CommonResult() {
    private var bind_ids: BindIds? = null
    /**
     * A null map and an empty map are both possible and are kept distinct; nothing here replaces
     * null with an empty map.
     */
    private var bind_info: HashMap<String, BindInfoItem>? = null
    /**
     * Set only through setPhoneExpiredError. Nothing in this class derives it from the inherited
     * result fields, and isValid ignores it.
     */
    private var isPhoneExpiredError: Boolean = false
    private var userinfo: PhoneUserInfo? = null

    init {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34604, 1.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(1.toShort(), this)
        }
    }

    fun isPhoneExpiredError(): Boolean {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34604, 2.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(2.toShort(), this) as Boolean
        } else isPhoneExpiredError
    }

    fun setPhoneExpiredError(phoneExpiredError: Boolean) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34604, 3.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(3.toShort(), this, phoneExpiredError)
        } else {
            isPhoneExpiredError = phoneExpiredError
        }
    }

    fun getUserinfo(): PhoneUserInfo? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34604, 4.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(4.toShort(), this) as PhoneUserInfo?
        } else userinfo
    }

    fun setUserinfo(userinfo: PhoneUserInfo?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34604, 5.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(5.toShort(), this, userinfo)
        } else {
            this.userinfo = userinfo
        }
    }

    fun getBind_ids(): BindIds? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34604, 6.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(6.toShort(), this) as BindIds?
        } else bind_ids
    }

    fun setBind_ids(bind_ids: BindIds?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34604, 7.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(7.toShort(), this, bind_ids)
        } else {
            this.bind_ids = bind_ids
        }
    }

    /**
     * The cast is unchecked because redirect returns an untyped value, so wrong key or value types
     * only fail when an entry is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun getBind_info(): HashMap<String, BindInfoItem>? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34604, 8.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(8.toShort(), this) as HashMap<String, BindInfoItem>?
        } else bind_info
    }

    fun setBind_info(bind_info: HashMap<String, BindInfoItem>?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34604, 9.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(9.toShort(), this, bind_info)
        } else {
            this.bind_info = bind_info
        }
    }

    // 关于登陆有效性的判断，只要suid不为空就认为有效，否则无效。
    val isValid: Boolean
        get() {
            val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34604, 10.toShort())
            return if (iPatchRedirector != null) {
                iPatchRedirector.redirect(10.toShort(), this) as Boolean
            } else {
                // userinfo is copied into a local so the null check smart-casts. Null userinfo, a
                // null suid or suid "" give false, while suid "a" gives true. Only suid is
                // consulted, not the flag or the inherited result code.
                val userinfo = this.userinfo
                userinfo != null && !userinfo.suid.isNullOrEmpty()
            }
        }
}
