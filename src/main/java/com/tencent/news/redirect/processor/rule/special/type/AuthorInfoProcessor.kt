/*
 * Copies author identity fields from the jump params into the detail bundle, renaming media_id to
 * mediaId and official to is_official. The item and the intent bundle are left untouched.
 */
package com.tencent.news.redirect.processor.rule.special.type

import android.os.Bundle
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.redirect.processor.newsjump.special.SpecialItemHandler
import org.json.JSONObject

class AuthorInfoProcessor : SpecialItemHandler {
    init {
        val redirector = PatchRedirectCenter.getRedirector(19746, 1.toShort())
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
        // ignore item, _intent
        val redirector = PatchRedirectCenter.getRedirector(19746, 2.toShort())
        if (null != redirector) {
            return redirector.redirect(2.toShort(), this,
                item, _intent, newsDetailBundle, joParams) as Boolean
        }

        if (joParams == null) {
            return false
        }

        // A missing key is stored as an empty string, and a missing official as false; with a null
        // bundle nothing is written, but the result is still true.
        newsDetailBundle?.apply {
            putString("uin", joParams.optString("uin"))
            putString("nick", joParams.optString("nick"))
            putString("suid", joParams.optString("suid"))
            putString("mediaId", joParams.optString("media_id"))
            putBoolean("is_official", joParams.optBoolean("official"))
        }
        return true
    }
}
