/*
 * Interface for a view that shows an author's profile card: bindGuest fills it with a GuestInfo
 * and extra text, and getView returns it, possibly null.
 */
package com.tencent.news.vip.ui

import android.view.View
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.annotation.Api

@Api
interface GuestCardView {

    /**
     * 按照[ViewProvider]的规则返回[View]实例
     */
    fun getView(): View?

    /**
     * 显示作者主页的作者简介卡片
     * @see GuestInfo
     */
    fun bindGuest(guest: GuestInfo?, extraInfo: String?): Unit?
}
