package com.tencent.ilive.pictextliveheadercomponent_interface

import androidx.annotation.Px
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.uicomponent.UIOuter

/**
 * 图文直播间组件对外对象
 */
interface PicTextLiveHeader : UIOuter {
    /**
     * 显示interface组件
     */
    fun show()

    /**
     * 隐藏interface组件
     */
    fun hide()

    /**
     * 设置header的高度
     *
     * @param height header的高度
     */
    fun setHeaderHeight(@Px height: Int)

    /**
     * 刷新图文直播间信息
     */
    fun updateRoomInfo(newsRoomInfoDataObserver: NewsRoomInfoData)


    /**
     * 退出直播间
     */
    fun onExitRoom()
}
