/*
 * A creator marked @GlobalTip that returns a new ExitVisitModeTip for type 100.
 */
package com.tencent.news.visitor.tips

import com.tencent.news.ui.tips.api.GlobalTip
import com.tencent.news.ui.tips.api.GlobalTip2
import com.tencent.news.ui.tips.api.TipCreator

@GlobalTip
class ExitVisitModeTipProvider : TipCreator {
    override fun create(): GlobalTip2 {
        return ExitVisitModeTip()
    }

    override fun getType(): Int = 100
}
