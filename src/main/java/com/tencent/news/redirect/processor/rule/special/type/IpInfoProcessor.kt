/*
 * Attaches IP info (ipid, seasonid, spid) to the item and sets the item's id from the jump params.
 * It returns false when the params or the detail bundle are absent, or when any of the three keys
 * is missing.
 */
package com.tencent.news.redirect.processor.rule.special.type

import android.os.Bundle
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.video.IpInfo
import com.tencent.news.redirect.processor.newsjump.special.SpecialItemHandler
import org.json.JSONException
import org.json.JSONObject

class IpInfoProcessor : SpecialItemHandler {
    init {
        val redirector = PatchRedirectCenter.getRedirector(19750, 1.toShort())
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
        val redirector = PatchRedirectCenter.getRedirector(19750, 2.toShort())
        if (null != redirector) {
            return redirector.redirect(2.toShort(), this,
                item, _intent, newsDetailBundle, joParams) as Boolean
        }
        if (joParams == null) {
            return false
        }

        if (newsDetailBundle == null) {
            return false
        }

        // getString throws JSONException on a missing key, so all three ids are required. ipInfo
        // is assigned only after the apply block finishes, so a missing key leaves the item's
        // ipInfo unchanged and the method returns false.
        try {
            item?.ipInfo = IpInfo().apply {
                ipId = joParams.getString("ipid")
                seasonId = joParams.getString("seasonid")
                spId = joParams.getString("spid")
            }

            // 没有news_id时使用spid
            val newsId = joParams.optString("news_id")
            // For example, news_id absent and spid "s1" gives the item id "s1".
            if (newsId.isNotEmpty()) {
                item?.setId(newsId)
            } else {
                item?.setId(joParams.optString("spid"))
            }
        } catch (e: JSONException) {
            return false
        }
        return true
    }
}
