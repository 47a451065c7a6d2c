/*
 * Serves GrowthTipsApi by building a tip through TipFactory.create for the given type and
 * returning whatever it yields, including null.
 */
package com.tencent.news.usergrowth.impl

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.tips.api.GlobalTip2
import com.tencent.news.ui.tips.api.TipFactory
import com.tencent.news.usergrowth.api.GrowthTipsApi

@Service
class TipsServiceImpl : GrowthTipsApi {
    override fun getTips(tipsType: Int): GlobalTip2? {
        return TipFactory.create(tipsType)
    }
}
