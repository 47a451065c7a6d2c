/*
 * Contract for portrait logic on a GuestInfo under a PortraitSizeConfig: canShowPortrait decides
 * whether a portrait is shown, and handlePortraitClick handles a click and returns a Boolean
 * result. Every parameter is nullable.
 */
package com.tencent.news.user.api

import android.content.Context
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.portrait.api.size.PortraitSizeConfig
import com.tencent.news.qnrouter.annotation.Api

/**
 * 头像检查器
 */
@Api
interface GuestPortraitChecker {

    fun canShowPortrait(guestInfo: GuestInfo?, portraitSizeConfig: PortraitSizeConfig?): Boolean

    fun handlePortraitClick(
        context: Context?,
        item: Item?,
        guestInfo: GuestInfo?,
        portraitSizeConfig: PortraitSizeConfig?,
    ): Boolean
}
