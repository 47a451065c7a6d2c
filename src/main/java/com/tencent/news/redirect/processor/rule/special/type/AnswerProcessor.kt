/*
 * Handles a jump whose params point at an answer: it sets the item's id from news_id and attaches
 * a new Item built from answer_id as the question's first answer. Both the constructor and
 * handleItem first hand the call to a registered redirector, if one exists, and return its result.
 */
package com.tencent.news.redirect.processor.rule.special.type

import android.os.Bundle
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.redirect.processor.newsjump.special.SpecialItemHandler
import org.json.JSONObject

class AnswerProcessor : SpecialItemHandler {
    init {
        val redirector = PatchRedirectCenter.getRedirector(19752, 1.toShort())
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
        val redirector = PatchRedirectCenter.getRedirector(19752, 2.toShort())
        if (null != redirector) {
            return redirector.redirect(2.toShort(), this,
                item, _intent, newsDetailBundle, joParams) as Boolean
        }

        // Without params nothing can be copied, so the result is false; a null item skips both
        // writes below but still yields true.
        if (joParams == null) {
            return false
        }

        item?.setId(joParams.optString("news_id"))
        item?.let {
            ItemClassifier.putQuestionFirstAnswer(item, Item(joParams.optString("answer_id")))
        }
        return true
    }
}
