/*
 * Creator for tip type 1102 that returns a new ChangeLocalChannelTip on every create call.
 */
package com.tencent.news.ui.menusetting.tips

import com.tencent.news.ui.tips.api.GlobalTip
import com.tencent.news.ui.tips.api.GlobalTip2
import com.tencent.news.ui.tips.api.TipCreator

@GlobalTip
class ChangeLocalChannelTipFactory : TipCreator {
    override fun getType() = 1102

    override fun create(): GlobalTip2 {
        return ChangeLocalChannelTip()
    }
}
