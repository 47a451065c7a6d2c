/*
 * Supplies the focus button's backgrounds: the card-3 common shape when unfocused and its v2
 * variant when focused.
 */
package com.tencent.news.biz.morningpost.view.header

import com.tencent.news.focus.behavior.bg.BaseFocusBackground
import com.tencent.news.res.ResIdsPrimary

class HeaderBgBehavior : BaseFocusBackground() {
    override fun getUnfocusedBgRes(): Int = ResIdsPrimary.shape_bg_common_card_3
    override fun getFocusedBgRes(): Int = ResIdsPrimary.shape_bg_v2_common_card_3
}
