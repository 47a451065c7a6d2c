/*
 * Looks up tips through the default TipManagerApi service and shows them only on a
 * FragmentActivity. showTip calls findTipInfo first, and if it does not return early it dismisses
 * that tip id before showing it again with the caller's bundle.
 */
package com.tencent.news.plugincommon.plugin_common

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.tencent.news.plugincommon.plugin_common.api.TipInfoProvider
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.tips.api.TipManagerApi
import com.tencent.news.usergrowth.api.interfaces.GrowthContextHolder

fun findTipInfo(tipId:Int): GrowthContextHolder? {
    val tip = Services.get(TipManagerApi::class.java, "_default_impl_", null)?.get(tipId)
    return if (tip is TipInfoProvider) {
        (tip as TipInfoProvider).getTipInfo()
    } else {
        null
    }
}

fun showTip(context: Context, tipId: Int, bundle: Bundle?) {
    if (context !is FragmentActivity) return
    val tip = findTipInfo(tipId)
    // Returns early only when all three hold: a holder exists, it is not available, and it belongs
    // to this same context.
    if (tip != null && !tip.isAvailable && tip.context == context) return
    Services.get(TipManagerApi::class.java, "_default_impl_", null)?.dismiss(tipId)
    Services.get(TipManagerApi::class.java, "_default_impl_", null)?.showTip(context as Activity, tipId, bundle)
}
