/*
 * Declares a single call that opens a guest page by id and type. The guest info and channel may
 * both be null.
 */
package com.tencent.news.vip.api.interfaces

import android.content.Context
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.annotation.Api

/**
 * 嘉宾页面导航
 */
@Api
interface GuestPageApi {

    fun openGuestPage(context: Context, id: String, type: Int, info: GuestInfo?, channel: String?)
}
