/*
 * Implements ChannelFilter with an "only important" flag in SpTag724, keyed by tag. resolveTagId
 * picks the id that keys the flag, isSelected and setSelected read and write it, and
 * getRequestParam turns it into the important_news request parameter. Each method yields to a
 * PatchRedirectCenter redirector (class id 1320) when one is registered.
 */
package com.tencent.news.biz_724.controller

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz_724.StringRes
import com.tencent.news.biz_724.api.interfaces.ChannelFilter
import com.tencent.news.biz_724.storage.SpTag724
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.isChannel724Child
import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.qnchannel.api.entityId
import com.tencent.news.qnchannel.api.ChannelPageHelper

class TagChannelStrategy : ChannelFilter {
    init {
        val redirector = PatchRedirectCenter.getRedirector(1320, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    fun resolveTagId(model: IChannelModel): String? {
        val redirector = PatchRedirectCenter.getRedirector(1320, 6.toShort())
        if (redirector != null) return redirector.redirect(6.toShort(), this, model) as String?
        return if (model.isChannel724Child()) {
            val page = ChannelPageHelper.getPage(model)
            ChannelPageHelper.getLinkedChannel(page).entityId
        } else {
            model.getTagInfoItem()?.tagId
        }
    }

    public override fun isSelected(model: IChannelModel, claim: Boolean): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1320, 3.toShort())
        if (redirector != null) return redirector.redirect(3.toShort(), this, model, claim) as Boolean
        // Unlike AttrChannelStrategy, claim is ignored here and reading never changes the stored
        // flag; the flag is looked up by the resolved id, which may be null.
        return SpTag724.isOnlyImportant(type = resolveTagId(model))
    }

    public override fun setSelected(model: IChannelModel, id: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(1320, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, model, id)
            return
        }
        // Writes under the same resolved id that isSelected reads, so a change is seen only where
        // both resolve to the same id.
        SpTag724.setOnlyImportant(type = resolveTagId(model), state = id)
    }

    /**
     * A pair is always returned, never null: selected gives important_news=1, and unselected gives
     * important_news with an empty value.
     */
    public override fun getRequestParam(model: IChannelModel, claim: Boolean): Pair<String, String> {
        val redirector = PatchRedirectCenter.getRedirector(1320, 4.toShort())
        if (redirector != null) return redirector.redirect(4.toShort(), this, model, claim) as Pair<String, String>
        // 重要新闻
        return "important_news" to (if (isSelected(model)) "1" else "")
    }

    public override fun getLabelRes(): Int {
        val redirector = PatchRedirectCenter.getRedirector(1320, 5.toShort())
        return (if (redirector != null) redirector.redirect(5.toShort(), this) else StringRes.TAG_LABEL_RES) as Int
    }
}
