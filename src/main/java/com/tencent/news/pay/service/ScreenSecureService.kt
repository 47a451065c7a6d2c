/*
 * Sets or clears FLAG_SECURE on the detail window each time a detail is attached. Paid articles,
 * and the current user's own content that requires payment, block screenshots. Every other case
 * clears the flag, so a reused window does not keep an earlier detail's restriction.
 */
package com.tencent.news.pay.service

import android.view.Window
import android.view.WindowManager
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.vip.CpVipManager
import com.tencent.news.vip.api.interfaces.WindowDetailApi

/**
 * [ScreenSecureService] 控制详情页窗口是否禁止截屏
 */
@Service(service = WindowDetailApi::class, singleton = true)
class ScreenSecureService : WindowDetailApi {
    override fun attachDetail(window: Window, detail: SimpleNewsDetail?) {
        // 付费文章，或本人发布且需付费的文章，禁止截屏
        if (CpVipManager.isPaidArticle(detail) || GuestInfoUtils.isCurrentUserCompat(detail?.card)
            && CpVipManager.isPaymentRequired(detail?.paymentInfo)
        ) {
            // Because && binds tighter than ||, the condition reads as: paid article, or (current
            // user's card and payment required).
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        } else {
            // The flag stays on the window between calls, so it has to be cleared explicitly when
            // the detail does not qualify.
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}
