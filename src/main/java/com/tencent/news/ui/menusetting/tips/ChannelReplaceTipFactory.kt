/*
 * Registers, through the GlobalTip annotation, a creator for tip type 1100 that returns a new
 * ChannelReplaceTipTask. This is the type ChannelReplaceLifecycle asks TipFactory for.
 */
package com.tencent.news.ui.menusetting.tips

import com.tencent.news.ui.tips.api.GlobalTip
import com.tencent.news.ui.tips.api.GlobalTip2
import com.tencent.news.ui.tips.api.TipCreator

@GlobalTip
class ChannelReplaceTipFactory : TipCreator {

    override fun create(): GlobalTip2 = ChannelReplaceTipTask()

    override fun getType(): Int = 1100
}
