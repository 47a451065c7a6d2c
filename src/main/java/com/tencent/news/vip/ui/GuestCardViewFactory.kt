/*
 * Creates GuestCardView instances from a Context, with an optional parent ViewGroup that may be
 * null.
 */
package com.tencent.news.vip.ui

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.qnrouter.annotation.Api

@Api
interface GuestCardViewFactory {

    /**
     * 创建GuestCardView实例
     */
    fun createGuestCardView(context: Context, parent: ViewGroup?): GuestCardView

}
