/*
 * Defines the setup hooks an editable user card view implements: filling its counts from an
 * optional GuestInfo, taking a UserDataClickReporter.PageName, and attaching nullable click
 * listeners for the zan, medal, focus, fans and publish entries.
 */
package com.tencent.news.ui.my.utils

import android.view.View
import com.tencent.news.model.pojo.GuestInfo

/**
 * 个人中心 - 可编辑的View初始化行为
 */
interface UserCardViewInitializer {
    fun initCount(data: GuestInfo?)

    fun initPageName(pageName: UserDataClickReporter.PageName)

    fun initZanClickListener(clickListener: View.OnClickListener?)

    fun initMedalClickListener(clickListener: View.OnClickListener?)

    fun initFocusClickListener(clickListener: View.OnClickListener?)

    fun initFansClickListener(clickListener: View.OnClickListener?)

    fun initPublishClickListener(clickListener: View.OnClickListener?)
}
