/*
 * Defines the contract for a share panel component that shows a share dialog, reports its share
 * channels and handles share tips and dismissal. Callers plug in a share-enabled checker,
 * dependencies, UI data and a callback that builds the share parameters for a chosen channel. Room
 * info updates can be pushed in with updateNewsRoomInfo.
 */
package com.tencent.ilive.sharecomponent_interface

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.popupcomponent_interface.PopupItem
import com.tencent.ilive.sharecomponent_interface.model.ShareChannel
import com.tencent.ilive.sharecomponent_interface.model.ShareParams
import com.tencent.ilive.uicomponent.UIOuter

interface ShareComponent : UIOuter {

    /**
     * 直接显示分享面板
     *
     * @param activity
     * @param items
     */
    fun showShareDialog(activity: FragmentActivity?, items: List<PopupItem>?, isFullScreenShare: Boolean);

    fun getShareChannels(): List<Int>

    /**
     * The callback receives the chosen ShareChannel and returns its ShareParams, or null when it
     * has none.
     */
    fun setShareChannelCallback(shareParamsCallback: (ShareChannel) -> ShareParams?)

    /**
     * 设置分享的UI数据
     *
     * @param shareData
     */
    fun setShareData(shareData: ShareListener?)

    fun setShareEnableChecker(shareEnableChecker: ShareEnableChecker)

    fun setShareAdapter(adapter: ShareDependencies)

    fun showShareTip(context: Context?, type: Int)


    fun dismiss()
    fun updateNewsRoomInfo(newsRoomInfoData: NewsRoomInfoData?)
}
