/*
 * Prepares a video detail jump: news_id becomes the item id, and the detail bundle receives
 * ref_source and cur_vid, plus test_vid in debug mode. getRefSource picks ref_source, preferring
 * the params and falling back to the intent bundle.
 */
package com.tencent.news.redirect.processor.rule.special.type

import android.os.Bundle
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.redirect.processor.newsjump.special.SpecialItemHandler
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2
import org.json.JSONException
import org.json.JSONObject

class VideoProcessor : SpecialItemHandler {
    init {
        val redirector = PatchRedirectCenter.getRedirector(19758, 1.toShort())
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
        val redirector = PatchRedirectCenter.getRedirector(19758, 2.toShort())
        if (null != redirector) {
            return redirector.redirect(2.toShort(), this,
                item, _intent, newsDetailBundle, joParams) as Boolean
        }
        if (joParams == null) {
            return false
        }

        // news_id is required: getString throws when it is absent and the catch returns false, so
        // the id and the bundle entries are written only after news_id has been read.
        try {
            joParams.getString("news_id")?.let {
                item?.setId(it)
                newsDetailBundle?.putString("ref_source", getRefSource(_intent, joParams))
                newsDetailBundle?.putString("cur_vid", joParams.optString("cur_vid"))
                // test_vid is copied only when AppUtil.isDebugMode() is true, as an empty string
                // if the key is absent.
                if (AppUtil.isDebugMode() && newsDetailBundle != null) {
                    newsDetailBundle.putString("test_vid", joParams.optString("test_vid"))
                }
                return true
            }
        } catch (e: JSONException) {
            return false
        }
        return false
    }

    /**
     * Returns ref_source from the params when it is non-blank, otherwise the intent's _ref_source,
     * otherwise an empty string. For example, params without ref_source and an intent holding
     * "push" give "push". In debug mode the chosen value is also shown as a toast.
     */
    fun getRefSource(_intent: Bundle?, joParams: JSONObject): String {
        val redirector = PatchRedirectCenter.getRedirector(19758, 3.toShort())
        if (null != redirector) {
            return redirector.redirect(
                3.toShort(), this,
                _intent,
                joParams
            ) as String
        }
        var refSource = joParams.optString("ref_source")
        if (refSource.isNullOrBlank()) {
            refSource =
                _intent?.getString("_ref_source") ?: ""
        }

        if (AppUtil.isDebugMode()) ToastHelper2.getInstance().showWithDuration("ref_source:$refSource", 0)
        return refSource
    }
}
