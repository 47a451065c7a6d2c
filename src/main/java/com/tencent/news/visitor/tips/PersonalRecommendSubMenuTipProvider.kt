/*
 * Marked with GlobalTip, this creator answers tip type 102 with a new PersonalRecommendSubMenuTip
 * on each create call.
 */
package com.tencent.news.visitor.tips

import com.tencent.news.ui.tips.api.GlobalTip
import com.tencent.news.ui.tips.api.GlobalTip2
import com.tencent.news.ui.tips.api.TipCreator

@GlobalTip
class PersonalRecommendSubMenuTipProvider: TipCreator {

    override fun getType(): Int {
        return 102
    }

    override fun create(): GlobalTip2 {
        return PersonalRecommendSubMenuTip()
    }
}
