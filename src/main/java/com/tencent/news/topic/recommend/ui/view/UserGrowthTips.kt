/*
 * Shows tip 999 on a BaseActivity through the TipManagerApi service. getUserGrowthApi asks the
 * same service for tip 999 and returns its growthTask only when that tip is a WeiboGrowthProvider.
 * As a result, showUserGrowthTips skips the tip only when such a holder exists and its isAvailable
 * is false.
 */
package com.tencent.news.topic.recommend.ui.view

import android.content.Context
import com.tencent.news.biz.weibo.api.WeiboGrowthProvider
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.BaseActivity
import com.tencent.news.ui.tips.api.TipManagerApi
import com.tencent.news.usergrowth.api.interfaces.GrowthContextHolder

fun showUserGrowthTips(context: Context) {
    // Any context that is not a BaseActivity gets no tip.
    if (context !is BaseActivity) {
        return
    }
    val api = getUserGrowthApi()
    // 展示 tips 有下面两种情况：api.isAvailable为true 或者 api==null 的时候才展示 tips
    if (api == null || api.isAvailable) {
        if (!TipManagerApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        Services.get(TipManagerApi::class.java, "_default_impl_", null)?.showTip(context, 999, null)
    }
}

fun getUserGrowthApi(): GrowthContextHolder? {
    if (!TipManagerApi::class.java.isInterface) {
        throw IllegalArgumentException("receiver must be interface")
    }
    // Yields null when the service, tip 999 or a WeiboGrowthProvider is missing, and the caller
    // treats that null as permission to show the tip.
    return Services.get(TipManagerApi::class.java, "_default_impl_", null)
        ?.get(999)
        ?.let { tip ->
            return if (tip is WeiboGrowthProvider) {
                tip.growthTask
            } else null
        }
}
