/*
 * Applies the default font from FontService to every TextView result, including the subclasses
 * created by the TextView interceptors. Views that are not TextViews and null views are skipped,
 * and nothing happens when Services returns no FontService.
 */
package com.tencent.news.infalter.custom.modifier

import android.widget.TextView
import com.tencent.news.font.api.FontService
import com.tencent.news.pump.InflateRequest
import com.tencent.news.pump.InflateResult
import com.tencent.news.pump.interceptor.InterceptorCallback
import com.tencent.news.qnrouter.service.Services

class FontApplyModifier : InterceptorCallback {
    override fun onIntercepted(request: InflateRequest, result: InflateResult) {
        result.view?.let { it as? TextView }?.let {
            Services.get(FontService::class.java)?.applyDefaultFont(it)
        }
    }
}
