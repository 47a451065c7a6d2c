/*
 * Contract for opening a cp page, which needs a non-null Context, for loading cp info through a
 * GuestCpApi, and for turning a guest into an Item or an Item into share text.
 */
package com.tencent.news.user.cp.api

import android.content.Context
import android.os.Bundle
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

/**
 * 负责在 cp 相关转换设置：openCpPage
 */
@Api
interface CpNavigator {

    fun openCpPage(context: Context, item: GuestInfo?, pos: String?, timeLeftForReadShow: String?, bundle: Bundle?)

    fun loadCPInfo(guestInfo: GuestInfo, guestApi: GuestCpApi)

    fun buildShareText(item: Item): String

    fun guestToItem(guestInfo: GuestInfo): Item
}
