/*
 * Global tip creator registered under type 900 that builds an IntegralClickableTipToast.
 */
package com.tencent.news.ui.tips.api

import com.tencent.news.ui.integral.view.IntegralClickableTipToast

@GlobalTip
class IntegralViewTipCreator : TipCreator {
    override fun getType(): Int = 900

    override fun create(): GlobalTip2 = IntegralClickableTipToast()
}
