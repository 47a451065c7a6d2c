/*
 * Implements ChannelFilter with one stored flag, SpTag724.isOnlyInterest: isSelected reads it,
 * setSelected writes it, and getRequestParam turns a selected state into the request pair
 * news_attr=3. Each method first asks PatchRedirectCenter for a redirector under class id 1321 and
 * its own method index. When a redirector is present, the call is handed to it and its result is
 * returned instead.
 */
package com.tencent.news.biz_724.controller

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz_724.StringRes
import com.tencent.news.biz_724.api.interfaces.ChannelFilter
import com.tencent.news.biz_724.storage.SpTag724
import com.tencent.news.list.protocol.IChannelModel

class AttrChannelStrategy : ChannelFilter {
    init {
        val redirector = PatchRedirectCenter.getRedirector(1321, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    public override fun isSelected(model: IChannelModel, claim: Boolean): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1321, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(
                3.toShort(),
                this,
                model,
                claim
            ) as Boolean
        }
        // Reading with claim=true consumes the flag: a stored true is written back as false
        // through setSelected, and false is returned. For example, stored true with claim false
        // returns true; stored true with claim true returns false and leaves false stored.
        val isOnlyInterest = SpTag724.isOnlyInterest()
        return if (isOnlyInterest && claim) {
            setSelected(model, false)
            false
        } else isOnlyInterest
    }

    public override fun setSelected(model: IChannelModel, id: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(1321, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, model, id)
            return
        }
        SpTag724.setOnlyInterest(id)
    }

    public override fun getRequestParam(model: IChannelModel, claim: Boolean): Pair<String, String>? {
        val redirector = PatchRedirectCenter.getRedirector(1321, 4.toShort())
        // When isSelected(model, claim) holds, takeIf keeps the value and let maps it to the pair;
        // otherwise the result is null. Since the same claim is passed on, a claim=true call also
        // clears the stored flag and so yields null.
        return if (redirector != null) {
            redirector.redirect(4.toShort(), this, model, claim) as Pair<String, String>?
        } else false.takeIf { isSelected(model, claim) }?.let {
            "news_attr" to ("3")
        }
    }

    public override fun getLabelRes(): Int {
        val redirector = PatchRedirectCenter.getRedirector(1321, 5.toShort())
        return (if (redirector != null) redirector.redirect(5.toShort(), this) else StringRes.ATTR_LABEL_RES) as Int
    }
}
