/*
 * Holds the seven string values used to build a Midas goods request. A nested Builder collects
 * them through chained setters, and a secondary constructor copies them out of the builder. Values
 * flow from the Builder setters to build(), then to MidasRequestData(builder), the primary
 * constructor and the private fields, which getters then read, as APMidasRequestHelper does. After
 * construction only urlParams and safeSuid can change, through their setters. Every constructor,
 * getter and setter first checks PatchRedirectCenter and hands the call to a returned redirector
 * instead of running its own body.
 */
package com.tencent.midas.news

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class MidasRequestData(
        offerId: String,
        sessionId: String,
        sessionType: String,
        pf: String,
        pfKey: String,
        urlParams: String,
        safeSuid: String
) {
    /**
     * Private lateinit fields, assigned only in the init block's non-redirect branch. If a
     * redirector takes the call they are not set here, and reading one before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var offerId: String
    private lateinit var sessionId: String
    private lateinit var sessionType: String
    private lateinit var pf: String
    private lateinit var pfKey: String
    private lateinit var urlParams: String
    private lateinit var safeSuid: String

    /**
     * The redirector receives this instance plus all seven constructor arguments in declaration
     * order.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(22641, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, offerId, sessionId, sessionType, pf, pfKey, urlParams, safeSuid)
        } else {
            this.offerId = offerId
            this.sessionId = sessionId
            this.sessionType = sessionType
            this.pf = pf
            this.pfKey = pfKey
            this.urlParams = urlParams
            this.safeSuid = safeSuid
        }
    }

    /**
     * Each getter returns its field directly unless redirected; APMidasRequestHelper copies these
     * values one-for-one into the goods request.
     */
    fun getOfferId(): String {
        val redirector = PatchRedirectCenter.getRedirector(22641, 2.toShort())
        return if (redirector != null) redirector.redirect(2.toShort(), this) as String
        else offerId
    }

    fun getSessionId(): String {
        val redirector = PatchRedirectCenter.getRedirector(22641, 3.toShort())
        return if (redirector != null) redirector.redirect(3.toShort(), this) as String
        else sessionId
    }

    fun getSessionType(): String {
        val redirector = PatchRedirectCenter.getRedirector(22641, 4.toShort())
        return if (redirector != null) redirector.redirect(4.toShort(), this) as String
        else sessionType
    }

    fun getPf(): String {
        val redirector = PatchRedirectCenter.getRedirector(22641, 5.toShort())
        return if (redirector != null) redirector.redirect(5.toShort(), this) as String
        else pf
    }

    fun getPfKey(): String {
        val redirector = PatchRedirectCenter.getRedirector(22641, 6.toShort())
        return if (redirector != null) redirector.redirect(6.toShort(), this) as String
        else pfKey
    }

    fun getUrlParams(): String {
        val redirector = PatchRedirectCenter.getRedirector(22641, 7.toShort())
        return if (redirector != null) redirector.redirect(7.toShort(), this) as String
        else urlParams
    }

    /**
     * Unlike the builder's setters, this changes the built object in place and returns nothing, so
     * it cannot be chained.
     */
    fun setUrlParams(urlParams: String) {
        val redirector = PatchRedirectCenter.getRedirector(22641, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this, urlParams)
            return
        }
        this.urlParams = urlParams
    }

    fun getSafeSuid(): String {
        val redirector = PatchRedirectCenter.getRedirector(22641, 9.toShort())
        return if (redirector != null) redirector.redirect(9.toShort(), this) as String
        else safeSuid
    }

    fun setSafeSuid(safeSuid: String) {
        val redirector = PatchRedirectCenter.getRedirector(22641, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this, safeSuid)
            return
        }
        this.safeSuid = safeSuid
    }

    /**
     * Collects the seven values and turns them into a MidasRequestData through build(). In the
     * non-redirect path its fields start with a value, so a field whose setter is never called is
     * passed on with that initial value instead of throwing.
     */
    class Builder {
        private lateinit var offerId: String
        private lateinit var sessionId: String
        private lateinit var sessionType: String
        private lateinit var pf: String
        private lateinit var pfKey: String
        private lateinit var urlParams: String
        private lateinit var safeSuid: String

        init {
            val redirector = PatchRedirectCenter.getRedirector(22640, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this)
            } else {
                // Every field starts as an empty string until its setter is called.
                offerId = ""
                sessionId = ""
                sessionType = ""
                pf = ""
                pfKey = ""
                urlParams = ""
                safeSuid = ""
            }
        }

        /**
         * The builder getters are how the secondary constructor reads the collected values; like
         * every other member, they go through the redirector check.
         */
        fun getOfferId(): String {
            val redirector = PatchRedirectCenter.getRedirector(22640, 2.toShort())
            return if (redirector != null) redirector.redirect(2.toShort(), this) as String
            else offerId
        }

        fun getSessionId(): String {
            val redirector = PatchRedirectCenter.getRedirector(22640, 3.toShort())
            return if (redirector != null) redirector.redirect(3.toShort(), this) as String
            else sessionId
        }

        fun getSessionType(): String {
            val redirector = PatchRedirectCenter.getRedirector(22640, 4.toShort())
            return if (redirector != null) redirector.redirect(4.toShort(), this) as String
            else sessionType
        }

        fun getPf(): String {
            val redirector = PatchRedirectCenter.getRedirector(22640, 5.toShort())
            return if (redirector != null) redirector.redirect(5.toShort(), this) as String
            else pf
        }

        fun getPfKey(): String {
            val redirector = PatchRedirectCenter.getRedirector(22640, 6.toShort())
            return if (redirector != null) redirector.redirect(6.toShort(), this) as String
            else pfKey
        }

        fun getUrlParams(): String {
            val redirector = PatchRedirectCenter.getRedirector(22640, 7.toShort())
            return if (redirector != null) redirector.redirect(7.toShort(), this) as String
            else urlParams
        }

        fun getSafeSuid(): String {
            val redirector = PatchRedirectCenter.getRedirector(22640, 8.toShort())
            return if (redirector != null) redirector.redirect(8.toShort(), this) as String
            else safeSuid
        }

        /**
         * Each setter returns this builder so calls chain. For example,
         * Builder().setOfferId("o").setPf("p").build() yields data whose offerId is "o" and pf is
         * "p", with the other five left at the builder's initial values.
         */
        fun setOfferId(offerId: String): Builder {
            val redirector = PatchRedirectCenter.getRedirector(22640, 9.toShort())
            if (redirector != null) return redirector.redirect(9.toShort(), this, offerId) as Builder
            this.offerId = offerId
            return this
        }

        fun setSessionId(sessionId: String): Builder {
            val redirector = PatchRedirectCenter.getRedirector(22640, 10.toShort())
            if (redirector != null) return redirector.redirect(10.toShort(), this, sessionId) as Builder
            this.sessionId = sessionId
            return this
        }

        fun setSessionType(sessionType: String): Builder {
            val redirector = PatchRedirectCenter.getRedirector(22640, 11.toShort())
            if (redirector != null) return redirector.redirect(11.toShort(), this, sessionType) as Builder
            this.sessionType = sessionType
            return this
        }

        fun setPf(pf: String): Builder {
            val redirector = PatchRedirectCenter.getRedirector(22640, 12.toShort())
            if (redirector != null) return redirector.redirect(12.toShort(), this, pf) as Builder
            this.pf = pf
            return this
        }

        fun setPfKey(pfKey: String): Builder {
            val redirector = PatchRedirectCenter.getRedirector(22640, 13.toShort())
            if (redirector != null) return redirector.redirect(13.toShort(), this, pfKey) as Builder
            this.pfKey = pfKey
            return this
        }

        fun setUrlParams(urlParams: String): Builder {
            val redirector = PatchRedirectCenter.getRedirector(22640, 14.toShort())
            if (redirector != null) return redirector.redirect(14.toShort(), this, urlParams) as Builder
            this.urlParams = urlParams
            return this
        }

        fun setSafeSuid(safeSuid: String): Builder {
            val redirector = PatchRedirectCenter.getRedirector(22640, 15.toShort())
            if (redirector != null) return redirector.redirect(15.toShort(), this, safeSuid) as Builder
            this.safeSuid = safeSuid
            return this
        }

        /**
         * Passes the builder itself to the secondary constructor, which reads each value back
         * through the builder getters.
         */
        fun build(): MidasRequestData {
            val redirector = PatchRedirectCenter.getRedirector(22640, 16.toShort())
            if (redirector != null) return redirector.redirect(16.toShort(), this) as MidasRequestData
            return MidasRequestData(this)
        }
    }

    /**
     * Delegates to the primary constructor first, so the primary init block and its redirect check
     * run and assign the fields before this body makes its own separate redirect check with the
     * builder.
     */
    constructor(builder: Builder) : this (
            builder.getOfferId(),
            builder.getSessionId(),
            builder.getSessionType(),
            builder.getPf(),
            builder.getPfKey(),
            builder.getUrlParams(),
            builder.getSafeSuid()
    ) {
        val redirector = PatchRedirectCenter.getRedirector(22641, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), this, builder)
        }
    }
}
