/*
 * Event that pairs a share ResultType with the shared ShareContentObj and compares by value over
 * both. Every member first asks PatchRedirectCenter for a redirector under its own index and, when
 * one exists, returns that redirector's result in place of the body. The fallback paths keep
 * equals and hashCode consistent: both use only resultType and shareData.
 */
package com.tencent.news.share.activity

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.share.content.ShareContentObj

class QQShareFinishEvent(val resultType: ResultType, val shareData: ShareContentObj) {
    init {
        // Hot-patch hook: hands the call to an installed patch, if any.
        PatchRedirectCenter.getRedirector(23239, 1.toShort())?.redirect(1.toShort(), this, resultType, shareData)
    }

    override fun equals(other: Any?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(23239, 10.toShort())
        if (redirector != null) {
            // The redirector's result is cast unchecked, so a non-Boolean result throws
            // ClassCastException here.
            return redirector.redirect(10.toShort(), this, other) as Boolean
        }
        if (this === other) {
            return true
        }
        if (other !is QQShareFinishEvent) return false
        if (resultType != other.resultType) return false
        return shareData == other.shareData
    }

    override fun hashCode(): Int {
        val redirector = PatchRedirectCenter.getRedirector(23239, 9.toShort())
        // Without a patch the hash is resultType hash * 31 + shareData hash, so events that are
        // equal by equals() hash alike.
        return redirector?.let { it.redirect(9.toShort(), this) as Int } ?: (resultType.hashCode() * 31 + shareData.hashCode())
    }

    override fun toString(): String {
        val redirector = PatchRedirectCenter.getRedirector(23239, 8.toShort())
        return redirector?.let { it.redirect(8.toShort(), this) as String } ?: "QQShareFinishEvent(resultType=$resultType, shareData=$shareData)"
    }
}
