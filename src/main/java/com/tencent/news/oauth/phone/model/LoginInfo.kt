/*
 * Carries twenty-one nullable string fields in a Serializable object: access and refresh values,
 * app and open ids, phone details and expiry times. Construction, every getter and setter, and
 * toString each look up a redirector in PatchRedirectCenter under this class's shared id and their
 * own index. A non-null redirector receives the call and the local body is skipped, while null
 * leads to plain field access. The constructor's fallback fills every field with an empty string.
 * toString prints only the phone-related fields and a presence flag for the number.
 */
package com.tencent.news.oauth.phone.model

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

/**
 * Serializable, so the object goes through Java serialization as a whole. Every field is a plain
 * String?, and none of them is checked, parsed or linked to another field in this class.
 */
class LoginInfo : Serializable {
    @JvmField var access_token: String? = null
    @JvmField var appid: String? = null
    /**
     * Kept as text, like the three *_expire_time fields. Nothing here parses it, and the fallback
     * default "" is not a number, so any caller that converts it must handle that case.
     */
    @JvmField var expires_in: String? = null
    @JvmField var open_access_token: String? = null
    @JvmField var open_appid: String? = null
    @JvmField var open_openid: String? = null
    @JvmField var open_pay_token: String? = null
    @JvmField var openid: String? = null
    /**
     * toString prints phone_id, phone_token and phone_refresh_token verbatim, while it reduces
     * phone_num to a true/false presence flag.
     */
    @JvmField var phone_id: String? = null
    @JvmField var phone_num: String? = null
    @JvmField var phone_token: String? = null
    @JvmField var phone_refresh_token: String? = null
    @JvmField var refresh_token: String? = null
    @JvmField var unionid: String? = null
    /**
     * The vqq_, open_ and unprefixed groups each have their own token, appid and openid fields.
     * Nothing here copies one group into another, so each must be set on its own.
     */
    @JvmField var vqq_access_token: String? = null
    @JvmField var vqq_appid: String? = null
    @JvmField var vqq_openid: String? = null
    @JvmField var news_token: String? = null
    @JvmField var wx_expire_time: String? = null
    @JvmField var qc_expire_time: String? = null
    /**
     * expires_in and the three *_expire_time values are independent strings and are not reconciled
     * with each other anywhere in this class.
     */
    @JvmField var phone_expire_time: String? = null

    /**
     * With a redirector, the redirector alone handles construction and every field keeps its
     * declared null. Without one, the fallback below gives each of the 21 fields an empty string.
     * Callers therefore cannot assume either null or "" as the starting value.
     */
    init {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 1.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(1.toShort(), this)
        } else {
            // The assignment order differs from the declaration order, but each field is set
            // exactly once. A field added to the class and left out of this list would start as
            // null while the rest start as "".
            access_token = ""
            refresh_token = ""
            appid = ""
            expires_in = ""
            open_access_token = ""
            open_appid = ""
            open_openid = ""
            open_pay_token = ""
            openid = ""
            phone_id = ""
            phone_num = ""
            phone_token = ""
            phone_refresh_token = ""
            unionid = ""
            vqq_access_token = ""
            vqq_appid = ""
            vqq_openid = ""
            news_token = ""
            wx_expire_time = ""
            qc_expire_time = ""
            phone_expire_time = ""
        }
    }

    /**
     * Each getter has this shape: the redirector's return value is cast to String? and returned,
     * so a redirector returning another type fails with ClassCastException here. With no
     * redirector, the field is returned as stored, null included.
     */
    fun getAccess_token(): String? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 2.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(2.toShort(), this) as String?
        } else access_token
    }

    /**
     * Each setter has this shape: the argument goes to the redirector unchanged, or is stored as
     * given with no trimming or null check. Passing null therefore replaces an earlier "" with
     * null.
     */
    fun setAccess_token(access_token: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 3.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(3.toShort(), this, access_token)
        } else {
            this.access_token = access_token
        }
    }

    /**
     * refresh_token and phone_refresh_token are separate fields, and setting one leaves the other
     * untouched.
     */
    fun getRefresh_token(): String? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 4.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(4.toShort(), this) as String?
        } else refresh_token
    }

    fun setRefresh_token(refresh_token: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 5.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(5.toShort(), this, refresh_token)
        } else {
            this.refresh_token = refresh_token
        }
    }

    fun getAppid(): String? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 6.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(6.toShort(), this) as String?
        } else appid
    }

    fun setAppid(appid: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 7.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(7.toShort(), this, appid)
        } else {
            this.appid = appid
        }
    }

    /**
     * Returns the raw string, with no unit or conversion applied here.
     */
    fun getExpires_in(): String? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 8.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(8.toShort(), this) as String?
        } else expires_in
    }

    /**
     * Stores the text as given, so an empty string and null stay distinct.
     */
    fun setExpires_in(expires_in: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 9.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(9.toShort(), this, expires_in)
        } else {
            this.expires_in = expires_in
        }
    }

    fun getOpen_access_token(): String? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 10.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(10.toShort(), this) as String?
        } else open_access_token
    }

    fun setOpen_access_token(open_access_token: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 11.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(11.toShort(), this, open_access_token)
        } else {
            this.open_access_token = open_access_token
        }
    }

    fun getOpen_appid(): String? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 12.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(12.toShort(), this) as String?
        } else open_appid
    }

    fun setOpen_appid(open_appid: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 13.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(13.toShort(), this, open_appid)
        } else {
            this.open_appid = open_appid
        }
    }

    fun getOpen_openid(): String? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 14.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(14.toShort(), this) as String?
        } else open_openid
    }

    fun setOpen_openid(open_openid: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 15.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(15.toShort(), this, open_openid)
        } else {
            this.open_openid = open_openid
        }
    }

    fun getOpen_pay_token(): String? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 16.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(16.toShort(), this) as String?
        } else open_pay_token
    }

    fun setOpen_pay_token(open_pay_token: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 17.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(17.toShort(), this, open_pay_token)
        } else {
            this.open_pay_token = open_pay_token
        }
    }

    fun getOpenid(): String? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 18.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(18.toShort(), this) as String?
        } else openid
    }

    fun setOpenid(openid: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 19.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(19.toShort(), this, openid)
        } else {
            this.openid = openid
        }
    }

    fun getPhone_id(): String? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 20.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(20.toShort(), this) as String?
        } else phone_id
    }

    fun setPhone_id(phone_id: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 21.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(21.toShort(), this, phone_id)
        } else {
            this.phone_id = phone_id
        }
    }

    /**
     * Returns the full number as stored; only toString hides it.
     */
    fun getPhone_num(): String? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 22.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(22.toShort(), this) as String?
        } else phone_num
    }

    /**
     * The value stored here decides the phoneNum flag in toString. Null or "" prints false, and
     * any other string, even a single space, prints true.
     */
    fun setPhone_num(phone_num: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 23.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(23.toShort(), this, phone_num)
        } else {
            this.phone_num = phone_num
        }
    }

    fun getPhone_token(): String? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 24.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(24.toShort(), this) as String?
        } else phone_token
    }

    /**
     * toString shows the stored value in full.
     */
    fun setPhone_token(phone_token: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 25.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(25.toShort(), this, phone_token)
        } else {
            this.phone_token = phone_token
        }
    }

    fun getPhone_refresh_token(): String? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 26.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(26.toShort(), this) as String?
        } else phone_refresh_token
    }

    fun setPhone_refresh_token(phone_refresh_token: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 27.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(27.toShort(), this, phone_refresh_token)
        } else {
            this.phone_refresh_token = phone_refresh_token
        }
    }

    fun getUnionid(): String? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 28.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(28.toShort(), this) as String?
        } else unionid
    }

    fun setUnionid(unionid: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 29.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(29.toShort(), this, unionid)
        } else {
            this.unionid = unionid
        }
    }

    fun getVqq_access_token(): String? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 30.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(30.toShort(), this) as String?
        } else vqq_access_token
    }

    fun setVqq_access_token(vqq_access_token: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 31.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(31.toShort(), this, vqq_access_token)
        } else {
            this.vqq_access_token = vqq_access_token
        }
    }

    fun getVqq_appid(): String? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 32.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(32.toShort(), this) as String?
        } else vqq_appid
    }

    fun setVqq_appid(vqq_appid: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 33.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(33.toShort(), this, vqq_appid)
        } else {
            this.vqq_appid = vqq_appid
        }
    }

    fun getVqq_openid(): String? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 34.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(34.toShort(), this) as String?
        } else vqq_openid
    }

    fun setVqq_openid(vqq_openid: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 35.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(35.toShort(), this, vqq_openid)
        } else {
            this.vqq_openid = vqq_openid
        }
    }

    fun getNews_token(): String? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 36.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(36.toShort(), this) as String?
        } else news_token
    }

    fun setNews_token(news_token: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 37.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(37.toShort(), this, news_token)
        } else {
            this.news_token = news_token
        }
    }

    /**
     * Like expires_in, returned as text, with no comparison against the current time anywhere in
     * this class.
     */
    fun getWx_expire_time(): String? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 38.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(38.toShort(), this) as String?
        } else wx_expire_time
    }

    fun setWx_expire_time(wx_expire_time: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 39.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(39.toShort(), this, wx_expire_time)
        } else {
            this.wx_expire_time = wx_expire_time
        }
    }

    fun getQc_expire_time(): String? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 40.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(40.toShort(), this) as String?
        } else qc_expire_time
    }

    fun setQc_expire_time(qc_expire_time: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 41.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(41.toShort(), this, qc_expire_time)
        } else {
            this.qc_expire_time = qc_expire_time
        }
    }

    fun getPhone_expire_time(): String? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 42.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(42.toShort(), this) as String?
        } else phone_expire_time
    }

    /**
     * Like the other setters, it stores the value without checking its format.
     */
    fun setPhone_expire_time(phone_expire_time: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 43.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(43.toShort(), this, phone_expire_time)
        } else {
            this.phone_expire_time = phone_expire_time
        }
    }

    /**
     * With a redirector, its result is cast to a non-null String, so a null result throws here;
     * otherwise the phone fields are joined with their labels. For phone_id "p1", phone_token "t",
     * phone_refresh_token "" and phone_num "", the result is "phoneId:p1, phoneToken:t,
     * phoneRefreshToken:, phoneNum:false". A null field prints as "null".
     */
    override fun toString(): String {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34603, 44.toShort())
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect(44.toShort(), this) as String
        }
        // Only reports whether a phone number is present, not the number itself
        return "phoneId:" + phone_id + ", phoneToken:" + phone_token + ", phoneRefreshToken:" + phone_refresh_token + ", phoneNum:" + !(phone_num == null || phone_num!!.length == 0)
    }
}
