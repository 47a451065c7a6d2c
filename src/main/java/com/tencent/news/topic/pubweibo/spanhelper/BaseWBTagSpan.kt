/*
 * Turns a WBTagItem into styled text for a post: the tag name is wrapped in '#' marks, then either
 * coloured or made clickable, and followed by a zero-width space. getTagName and makeClickSpan
 * feed buildSpannable, while getId and getData report the span's kind and payload through the
 * BaseSpanHelper overrides. Each method first asks PatchRedirectCenter for a redirector under id
 * 19572 and, if one exists, returns its result instead of running the body.
 */
package com.tencent.news.topic.pubweibo.spanhelper

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.pubweibo.spanhelper.WBTagItem
import com.tencent.news.ui.view.ColoredClickableSpan

/**
 * 微博发布 Tag 标签（微话题）span 封装
 */
open class BaseWBTagSpan(context: Context?, item: Item?, text: String?, clickable: Boolean, wbTagItem: WBTagItem) : BaseSpanHelper<WBTagItem>(context, item, text, clickable) {

    /**
     * 跳转对象
     */
    private lateinit var wbTagItem: WBTagItem

    /**
     * The constructor argument is stored only when no redirector is registered, and getTagName,
     * makeClickSpan and getWbTagItem all read this field.
     */
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19572, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, item, text, clickable, wbTagItem)
        } else {
            this.wbTagItem = wbTagItem
        }
    }

    override fun getId(): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19572, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as String
        }

        return "TAG"
    }

    override fun getData(): Any {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19572, 7.toShort())
        if (redirector != null) {
            return redirector.redirect(7.toShort(), this)
        }

        return getWbTagItem()
    }

    fun buildSpannable(): Spannable {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19572, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this) as Spannable
        }

        // Example: tagName "news" gives "#news#", six chars, so the span below covers 0 to 6; a
        // null tagName gives "##".
        val tagName = "#" + getTagName() + "#"
        val tagSpan = SpannableString(tagName)
        if (clickable) {
            tagSpan.setSpan(makeClickSpan(tagName), 0, tagSpan.length, 0)
        } else {
            // Non-clickable tags are only coloured, and EXCLUSIVE_EXCLUSIVE keeps text inserted at
            // either edge from taking on the colour.
            tagSpan.setSpan(ForegroundColorSpan(color), 0, tagSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The zero-width space lies outside the span, so the result is one char longer than the
        // tag, e.g. seven for "#news#".
        return SpannableStringBuilder(tagSpan).append("\u200B")
    }

    open fun getWbTagItem(): WBTagItem {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19572, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as WBTagItem
        }

        return wbTagItem
    }

    fun getTagName(): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19572, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as String
        }

        return wbTagItem.tagName ?: ""
    }

    fun makeClickSpan(tagName: String): Any {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19572, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this, tagName)
        }

        // A click is handled by a TagClickHandler built from this helper's context and text plus
        // the item's tagItem.
        return ColoredClickableSpan(color, tagName, TagClickHandler(context, text, wbTagItem.tagItem))
    }
}
