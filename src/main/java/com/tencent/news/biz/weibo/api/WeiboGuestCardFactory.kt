/*
 * Builds a guest card from a GuestInfo and an anchor View, returning it as a
 * WeiboActionClickListener.
 */
package com.tencent.news.biz.weibo.api

import android.content.Context
import android.view.View
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.annotation.Api

@Api
interface WeiboGuestCardFactory {
    fun createGuestCard(context: Context, guest: GuestInfo, anchor: View): WeiboActionClickListener
}
