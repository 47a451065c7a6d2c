/*
 * Contract for opening a cp from a GuestInfo with a position and timeLeftForReadShow, with or
 * without an extra Bundle, and for reading an Item's jump reason.
 */
package com.tencent.news.user.cp.api

import android.content.Context
import android.os.Bundle
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

/**
 * 负责在 cp 相关转换设置：openCp 等
 */
@Api
interface CpLauncher {

    fun openCp(context: Context?, item: GuestInfo?, pos: String?, timeLeftForReadShow: String?, bundle: Bundle?)

    fun openCpSimple(context: Context?, item: GuestInfo?, pos: String?, timeLeftForReadShow: String?)

    fun getJumpReason(item: Item?): String?
}
