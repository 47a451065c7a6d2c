/*
 * Registers an AdCommonApi implementation that holds two lazily built values, each created on
 * first access and reused afterwards: a private preferences file named AdYmpConfig, opened on the
 * global application context, and a fixed list of app URL scheme prefixes.
 */
package com.tencent.news.ads.bridge.impl

import android.content.Context
import com.tencent.news.ads.api.AdCommonApi
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.sp.DefaultSpHelper

@Service
class AdYmpConfigImpl : AdCommonApi {
    private val sharedPreference by lazy {
        DefaultSpHelper.getSharedPreferences(
            AppUtil.getGlobalApplication(),
            "AdYmpConfig",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Splitting on ";;" yields six entries, one per scheme, each keeping its trailing "://"; there
     * is no trailing separator, so there is no empty entry.
     */
    private val defaultNoDialogList by lazy {
        ("vipshop://;;" +
                "suning://;;" +
                "pinduoduo://;;" +
                "xhsdiscover://;;" +
                "openapp.jdmobile://;;" +
                "weishi://").split(";;")
    }
}
