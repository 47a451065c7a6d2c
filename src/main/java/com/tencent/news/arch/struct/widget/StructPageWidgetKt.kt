/*
 * Helpers that locate, store and classify a StructPageWidget. Each function first asks
 * PatchRedirectCenter for a redirector under id 24107 and its own index; when one is returned, its
 * result is used in place of the local body. A channel model keeps its page widget as extra data
 * under key 99, which setPageWidget writes and getPageWidget reads. The business_type checks
 * compare the widget's data against fixed strings.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.getChannelExtra

public fun findStructPageWidget(structWidget: StructWidget?): StructPageWidget? {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(24107, 2.toShort())
    if (redirector != null) {
        return redirector.redirect(
            2.toShort(),
            structWidget
        ) as StructPageWidget?
    }
    // A null widget or a missing widget tree gives null. When several page widgets match, the
    // first one in the order findWidgets returns is used.
    return structWidget?.let {
        it.widgetTree()?.findWidgets { struct: StructWidget -> struct is StructPageWidget }
            ?.filterIsInstance<StructPageWidget>()
            ?.firstOrNull()
    }
}

public fun getPageWidget(model: IChannelModel?): StructPageWidget? {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(24107, 7.toShort())
    if (redirector != null) {
        return redirector.redirect(
            7.toShort(),
            model
        ) as StructPageWidget?
    }
    // This reads the same key that setPageWidget writes, so the two must change together.
    return model.getChannelExtra(99, StructPageWidget::class.java)
}

public fun StructPageWidget?.isIpWidget(): Boolean {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(24107, 4.toShort())
    if (redirector != null) {
        return redirector.redirect(
            4.toShort(),
            this
        ) as Boolean
    }
    // A null widget or null data gives false instead of throwing, and the same holds for the wenda
    // and weibo checks.
    return this?.data?.business_type == "ip"
}

public fun StructPageWidget?.isWendaWidget(): Boolean {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(24107, 5.toShort())
    if (redirector != null) {
        return redirector.redirect(
            5.toShort(),
            this
        ) as Boolean
    }
    return this?.data?.business_type == "wenda"
}

public val StructPageWidget?.isWeiboWidget: Boolean
    get() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(24107, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(
                3.toShort(),
                this
            ) as Boolean
        }
        return this?.data?.business_type == "weibo"
    }

public fun IChannelModel?.setPageWidget(widget: StructPageWidget?) {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(24107, 6.toShort())
    if (redirector != null) {
        redirector.redirect(
            6.toShort(),
            this,
            widget
        )
        return
    }
    // With a null model this does nothing.
    this?.setExtraData(99, widget)
}

public fun getNetDiscussionType(): String {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(24107, 1.toShort())
    if (redirector != null) {
        return redirector.redirect(1.toShort()) as String
    }
    return "NetDiscussion"
}
