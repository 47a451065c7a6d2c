/*
 * Sets the item's url from the url param of the jump.
 */
package com.tencent.news.redirect.processor.rule.special.type

import android.os.Bundle
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.redirect.processor.newsjump.special.SpecialItemHandler
import org.json.JSONException
import org.json.JSONObject

class UrlProcessor : SpecialItemHandler {
    init {
        val redirector = PatchRedirectCenter.getRedirector(19757, 1.toShort())
        if (null != redirector) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun handleItem(
        item: Item?,
        _intent: Bundle?,
        newsDetailBundle: Bundle?,
        joParams: JSONObject?
    ): Boolean {
        // _intent not used
        val redirector = PatchRedirectCenter.getRedirector(19757, 2.toShort())
        if (null != redirector) {
            return redirector.redirect(2.toShort(), this,
                item, _intent, newsDetailBundle, joParams) as Boolean
        }

        // The result depends on which input is missing. A null item returns true without reading
        // the params, and null params return false. A missing url key makes getString throw, which
        // returns false. A present url is stored and returns true.
        return item?.let {
            if (joParams != null) {
                try {
                    joParams.getString("url")?.let {
                        item.url = it
                        return true
                    }
                } catch (e: JSONException) {
                    return false
                }
            }
            false
        } ?: true
    }
}
