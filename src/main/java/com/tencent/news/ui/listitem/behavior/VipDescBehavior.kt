/*
 * Title behavior for items whose title may be empty. chooseTitleText falls back to the guest's
 * vipDesc for items where isWeiBo() is true. bindTitleView binds the text through the parent, then
 * applies a line count and a text appearance. Each method yields to a PatchRedirectCenter
 * redirector when one is returned.
 */
package com.tencent.news.ui.listitem.behavior

import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.DimenUtils

/**
 * 微博类 item 的标题文案为空时，回退到 guestInfo.vipDesc。
 */
class VipDescBehavior : TitleTextBehavior() {

    init {
        val redirector = PatchRedirectCenter.getRedirector(27066, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun chooseTitleText(channel: String?, data: Item?): String {
        val redirector = PatchRedirectCenter.getRedirector(27066, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, channel, data) as String
        }
        var text = super.chooseTitleText(channel, data)
        // The fallback happens only when the parent's title is null or empty and the item's
        // isWeiBo() is true; every other item keeps the parent's result.
        if ((text.isNullOrEmpty()) && data?.isWeiBo().isTrue()) {
            text = ItemHelper.Helper.getGuestInfo(data).vipDesc
        }
        return text
    }

    override fun bindTitleView(view: TextView?, text: String?, data: Item?) {
        val redirector = PatchRedirectCenter.getRedirector(27066, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, view, text, data)
            return
        }
        super.bindTitleView(view, text, data)
        applyLineLimit(view, data)
        SkinHelper.setTextAppearanceRes(view, DimenUtils.getDimensionPixelSize(ResourceIds.listItemTitleSize))
    }

    fun applyLineLimit(view: TextView?, item: Item?) {
        val redirector = PatchRedirectCenter.getRedirector(27066, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, view, item)
            return
        }
        if (view == null || item == null) return
        // A positive mixedCellLineCount sets the exact line count, e.g. 3 gives three lines; a
        // value of 0 or below falls back to two lines.
        if (item.mixedCellLineCount > 0) {
            view.setLines(item.mixedCellLineCount)
        } else {
            view.setLines(2)
        }
    }
}
