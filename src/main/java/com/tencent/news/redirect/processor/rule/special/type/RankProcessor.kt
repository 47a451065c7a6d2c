/*
 * Copies rank parameters from the jump params into the intent bundle rather than the detail
 * bundle; the item is not touched.
 */
package com.tencent.news.redirect.processor.rule.special.type

import android.os.Bundle
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.redirect.processor.newsjump.special.SpecialItemHandler
import com.tencent.news.utils.text.StringUtil
import org.json.JSONObject

class RankProcessor : SpecialItemHandler {
    init {
        val redirector = PatchRedirectCenter.getRedirector(19751, 1.toShort())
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
        // ignore item
        val redirector = PatchRedirectCenter.getRedirector(19751, 2.toShort())
        if (null != redirector) {
            return redirector.redirect(2.toShort(), this,
                item, _intent, newsDetailBundle, joParams) as Boolean
        }

        if (joParams == null) {
            return false
        }

        // Missing keys become empty strings. period arrives as a string and is converted with
        // StringUtil.parseIntOrZero before being stored as an int. With a null intent bundle
        // nothing is written, yet the result is still true.
        _intent?.putString("rank_id", joParams.optString("rank_id"))
        _intent?.putInt("period", StringUtil.parseIntOrZero(joParams.optString("period")))
        _intent?.putString("source_from", joParams.optString("source_from"))
        return true
    }
}
