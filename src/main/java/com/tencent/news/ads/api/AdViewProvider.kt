/*
 * @Api contract that builds a VipConfigView from a non-null Context; AdServices resolves its
 * default implementation.
 */
package com.tencent.news.ads.api

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.tad.business.ui.component.VipConfigView

@Api
interface AdViewProvider {
    fun createAdView(context: Context): VipConfigView
}
