/*
 * Adapts a news Item, its SimpleNewsDetail and an optional channel id into the DetailModel shape
 * used to render a detail header for capture. The three constructor values are held privately and
 * exposed only through the overridden properties. text falls back to an empty string, and
 * canWebCollapse and detailOperateHandler defer to the DetailModel defaults. Every member first
 * checks PatchRedirectCenter under a member-specific index and returns the redirector's result if
 * one is present. Equality and hashing cover exactly the three constructor values.
 */
package com.tencent.news.share.capture.model

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.module.webdetails.PageTimer
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardOperationHandler
import com.tencent.news.newsdetail.view.DetailModel

class CaptureWebViewHeaderModel(private val itemValue: Item, private val simpleNewsValue: SimpleNewsDetail, private val channelIdValue: String?) : DetailModel {
    init {
        // Hot-patch hook: hands the call to an installed patch, if any.
        PatchRedirectCenter.getRedirector(23269, 1.toShort())?.redirect(1.toShort(), this, itemValue, simpleNewsValue, channelIdValue)
    }

    override val item: Item get() {
        val patchRedirector = PatchRedirectCenter.getRedirector(23269, 4.toShort())
        if (patchRedirector != null) {
            return patchRedirector.redirect(4.toShort(), this) as Item
        }
        return itemValue
    }

    override val simpleNews: SimpleNewsDetail get() {
        val patchRedirector = PatchRedirectCenter.getRedirector(23269, 3.toShort())
        if (patchRedirector != null) {
            return patchRedirector.redirect(3.toShort(), this) as SimpleNewsDetail
        }
        return simpleNewsValue
    }

    override val newsChannel: String? get() {
        val patchRedirector = PatchRedirectCenter.getRedirector(23269, 5.toShort())
        if (patchRedirector != null) {
            return patchRedirector.redirect(5.toShort(), this) as String?
        }
        return channelIdValue
    }

    override fun getDetailTraceInfo(): PageTimer {
        val patchRedirector = PatchRedirectCenter.getRedirector(23269, 7.toShort())
        if (patchRedirector != null) {
            return patchRedirector.redirect(7.toShort(), this) as PageTimer
        }
        // A fresh PageTimer is built on each call, so callers never share timing state through
        // this model.
        return PageTimer()
    }

    override fun canWebCollapse(): Boolean {
        val patchRedirector = PatchRedirectCenter.getRedirector(23269, 9.toShort())
        if (patchRedirector != null) {
            return patchRedirector.redirect(9.toShort(), this) as Boolean
        }
        // Defers to the DetailModel default instead of choosing a value for capture.
        return super.canWebCollapse()
    }

    override val detailOperateHandler: NativeFloatCardOperationHandler? get() {
        val patchRedirector = PatchRedirectCenter.getRedirector(23269, 10.toShort())
        if (patchRedirector != null) {
            return patchRedirector.redirect(10.toShort(), this) as NativeFloatCardOperationHandler?
        }
        return super.detailOperateHandler
    }

    override val text: String get() {
        val patchRedirector = PatchRedirectCenter.getRedirector(23269, 8.toShort())
        if (patchRedirector != null) {
            return patchRedirector.redirect(8.toShort(), this) as String
        }
        // A null detail text becomes an empty string, which keeps this property non-null.
        return simpleNewsValue.text ?: ""
    }

    override fun equals(other: Any?): Boolean {
        val patchRedirector = PatchRedirectCenter.getRedirector(23269, 18.toShort())
        if (patchRedirector != null) {
            return patchRedirector.redirect(18.toShort(), this, other) as Boolean
        }
        // Objects are equal only if the other is the same class and all three values match. Two
        // null channel ids count as a match.
        return when {
            this === other -> true
            other !is CaptureWebViewHeaderModel -> false
            itemValue != other.itemValue -> false
            simpleNewsValue != other.simpleNewsValue -> false
            channelIdValue != other.channelIdValue -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        val patchRedirector = PatchRedirectCenter.getRedirector(23269, 17.toShort())
        if (patchRedirector != null) {
            return patchRedirector.redirect(17.toShort(), this) as Int
        }
        var result = itemValue.hashCode()
        result = result * 31 + simpleNewsValue.hashCode()
        // A null channel adds 0. For example, item hash 1 and detail hash 2 with no channel give
        // (1*31+2)*31+0 = 1023.
        result = result * 31 + (channelIdValue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val patchRedirector = PatchRedirectCenter.getRedirector(23269, 16.toShort())
        if (patchRedirector != null) {
            return patchRedirector.redirect(16.toShort(), this) as String
        }
        return "CaptureWebViewHeaderModel(item=$itemValue, simpleNewsDetail=$simpleNewsValue, channelId=$channelIdValue)"
    }
}
