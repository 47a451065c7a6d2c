/*
 * Marked with GlobalTip, this creator answers tip type 101 with a new PersonalRecommendTip on each
 * create call.
 */
package com.tencent.news.visitor.tips

import com.tencent.news.ui.tips.api.GlobalTip
import com.tencent.news.ui.tips.api.GlobalTip2
import com.tencent.news.ui.tips.api.TipCreator

@GlobalTip
class PersonalRecommendTipProvider: TipCreator {

    override fun getType(): Int {
        return 101
    }

    override fun create(): GlobalTip2 {
        return PersonalRecommendTip()
    }
}
