/*
 * A sub-menu variant of the recommendation tip with its own bottom margin, subtitle and tag. The
 * separate tag keeps its events and removal apart from the base tip's. After an open it also asks
 * a QuitCapable host to quit.
 */
package com.tencent.news.visitor.tips

import com.tencent.news.base.QuitCapable
import com.tencent.news.res.ResourceIds

class OpenPersonalRecommendTipFragment4SubMenu : OpenPersonalRecommendTipFragment() {

    override fun getBottomMarginRes(): Int {
        return ResourceIds.subMenuTipBottomMargin
    }

    override fun onOpenSelected() {
        super.onOpenSelected()
        (context as? QuitCapable)?.quitActivity()
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    override fun getSubTitle(): String {
        return "添加更多优质频道"
    }

    companion object {
        private const val TAG = "OPEN_PERSONAL_RECOMMEND_TIP_SUB_MENU"
    }
}
