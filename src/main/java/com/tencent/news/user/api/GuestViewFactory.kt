package com.tencent.news.user.api

import android.content.Context
import android.view.View
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.annotation.Api

/**
 * 用户组件工厂
 */
@Api
interface GuestViewFactory {
    /**
     * 构建用户View
     */
    fun createGuestView(context: Context?, guestInfo: GuestInfo?, parent: View?, attachToRoot: Boolean): UserViewData
}
