/*
 * Forwards the pagejumptype param into the detail bundle as pageJumpType. After the redirector
 * check, every path returns true, including missing params, a missing bundle and a missing key, so
 * this handler never rejects a jump.
 */
package com.tencent.news.redirect.processor.rule.special.type

import android.os.Bundle
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.redirect.processor.newsjump.special.SpecialItemHandler
import com.tencent.news.utils.text.StringUtil
import org.json.JSONException
import org.json.JSONObject

class PageJumpTypeProcessor : SpecialItemHandler {
    init {
        val redirector = PatchRedirectCenter.getRedirector(19748, 1.toShort())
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
        val redirector = PatchRedirectCenter.getRedirector(19748, 2.toShort())
        if (null != redirector) {
            return redirector.redirect(2.toShort(), this,
                item, _intent, newsDetailBundle, joParams) as Boolean
        }

        if (joParams == null) {
            return true
        }
        if (newsDetailBundle == null) {
            return true
        }

        try {
            // getString throws when the key is absent, and the empty catch swallows it, leaving
            // the bundle without pageJumpType. An empty value is also skipped, so a pageJumpType
            // already in the bundle is never overwritten with an empty string.
            joParams.getString("pagejumptype")?.let { pageJumpType ->
                if (!StringUtil.isEmpty(pageJumpType)) {
                    newsDetailBundle.putString("pageJumpType", pageJumpType.toString())
                }
            }
        } catch (_: JSONException) {
        }
        return true
    }
}
