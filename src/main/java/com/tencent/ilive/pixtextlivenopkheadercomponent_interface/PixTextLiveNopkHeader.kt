/*
 * Declares the calls a picture-and-text header exposes: show or hide it, set its height in pixels,
 * refresh it from room data and react to leaving the room.
 */
package com.tencent.ilive.pixtextlivenopkheadercomponent_interface

import androidx.annotation.Px
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.uicomponent.UIOuter

interface PixTextLiveNopkHeader : UIOuter {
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
