/*
 * Declares what a hall UI component must offer its host. The host registers two lambdas, an exit
 * action and a publish-selection listener that receives the chosen info and its index. It then
 * pushes data in through the show, update and refresh calls, and toggles visibility with an
 * optional animation. Extending UIOuter makes any implementation that type too.
 */
package com.tencent.ilive.anchorhallcomponent_interface

import com.tencent.ilive.base.model.LiveAnchorHallInfo
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.base.model.SingleAnchorPublishInfo
import com.tencent.ilive.uicomponent.UIOuter

interface AnchorHallCallback : UIOuter {

    /**
     * 设置退出房间操作
     */
    fun setExitAction(exitAction: () -> Unit)

    /**
     * 设置是否显示主播信息,控制主播信息的显示与隐藏
     */
    fun setAnchorHallVisible(visible: Boolean, animation: Boolean)

    /**
     * 展示主播大厅信息
     */
    fun showAnchorHallInfo(anchorHallInfo: LiveAnchorHallInfo, isCollect: Boolean, firstShowPop: Boolean)

    /**
     * 用户退出房间
     */
    fun onExitRoom()

    /**
     * 设置主播发布信息选中回调
     */
    fun setOnPublishSelectedListener(onPublishSelectedListener: (info: SingleAnchorPublishInfo, selectedIndex: Int) -> Unit)

    /**
     * 更新房间信息
     */
    fun onNewsRoomInfoUpdated(newsRoomInfoData: NewsRoomInfoData)

    /**
     * 刷新多主播-大厅
     */
    fun refreshAnchorHall()
}
