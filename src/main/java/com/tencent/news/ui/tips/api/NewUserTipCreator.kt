/*
 * Global tip creator registered under type 1001 that builds a NewUserGuideTip.
 */
package com.tencent.news.ui.tips.api

import com.tencent.news.newuser.NewUserGuideTip

@GlobalTip
class NewUserTipCreator : TipCreator {
    override fun getType(): Int = 1001

    override fun create(): GlobalTip2 = NewUserGuideTip()
}
