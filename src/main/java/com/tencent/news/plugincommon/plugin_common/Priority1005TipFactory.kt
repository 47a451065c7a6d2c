/*
 * Tip creator for type 1005 whose create call returns a new ProgressBottomBarTip with 1005 as both
 * priority and type.
 */
package com.tencent.news.plugincommon.plugin_common

import com.tencent.news.ui.tips.api.GlobalTip
import com.tencent.news.ui.tips.api.GlobalTip2
import com.tencent.news.ui.tips.api.TipCreator

@GlobalTip
class Priority1005TipFactory : TipCreator {

    override fun create(): GlobalTip2 {
        return ProgressBottomBarTip(1005, 1005)
    }

    override fun getType(): Int {
        return 1005
    }

}
