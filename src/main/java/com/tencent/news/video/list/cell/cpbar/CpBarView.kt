/*
 * Abstracts the author bar's views, so CpBarPresenter can fill them without knowing the layout.
 */
package com.tencent.news.video.list.cell.cpbar

import android.view.View
import android.widget.TextView
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.portrait.api.size.PortraitSizeConfig
import com.tencent.news.portrait.impl.PortraitView

interface CpBarView {

    /** 点击CP区域 */
    fun getCpClickArea(): View?

    /** 头像View */
    fun getPortraitView(): PortraitView?

    /** 头像尺寸 */
    fun getPortraitSize(): PortraitSizeConfig

    /** 昵称View */
    fun getUserNameView(): TextView?

    /** progile View */
    fun getUserDescView(): TextView?

    /** 订阅按钮 */
    fun setScribeButtonVisible(isVisible: Boolean)

    /**
     * Called by the presenter after the guest is stored and before subscribe visibility is set.
     */
    fun onSetSubscribeData()

    /** 分享按钮 */
    fun getShareButton(): ButtonView<ButtonData>?
}
