/*
 * Shows the avatar-frame popup and binds the avatar click for a guest profile. `bindAvatarFrame`
 * runs both steps. Each step looks up the frame in `PortraitFrameConfig` by `data.avatarFrameId`
 * and stops quietly when the lookup returns null. The popup is queued only for guests accepted by
 * `GuestInfoUtils.isMaster`, and only when the current uid or the frame id differs from the last
 * pair stored in `FrequencySp`.
 */
package com.tencent.news.ui.guest

import android.content.Context
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.portrait.config.PortraitFrameConfig
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.sp.FrequencySp
import com.tencent.news.utils.text.StringUtil

fun bindAvatarFrame(
    context: Context,
    data: GuestInfo,
    iconView: PortraitView,
    item: Item,
    channel: String
) {
    // The two calls are independent: if the dialog step returns early, the click is still bound.
    showFrameDialog(context, data)
    bindFrameClick(context, data, iconView, item, channel)
}

fun bindFrameClick(
    context: Context,
    data: GuestInfo,
    iconView: PortraitView,
    item: Item,
    channel: String
) {
    // With no frame config, no listener is set, so any click listener already on `iconView` stays
    // in place.
    val frameData: PortraitFrameConfig.Data =
        PortraitFrameConfig.getCorrespondFrameData(data.avatarFrameId)
            ?: return
    iconView.setOnClickListener {
        // The event is reported before routing; `user_type` is "1" for OM guests and "0"
        // otherwise.
        BeaconEventBuilder("userHeadClick")
            .withPageArea("circlestar")
            .withChannel(channel)
            .put2("header_frame_show", "1")
            .put2("user_type", if (data.isOM) "1" else "0")
            .withItem(item)
            .report()
        RouterFacade.requestFromString(context, frameData.scheme)
            .start()
    }
}

fun showFrameDialog(context: Context, data: GuestInfo) {
    val frameId: String = data.avatarFrameId
    // The master check comes first, so other guests never reach the `FrequencySp` or config
    // lookups.
    if (!GuestInfoUtils.isMaster(data)) return
    // 与上次记录的用户和头像框都相同时不再弹出
    if (StringUtil.isEqual(UserInfoManager.getCoralUid(), FrequencySp.getLastPortraitFrameUserId()) &&
        StringUtil.isEqual(frameId, FrequencySp.getLastPortraitFrameId())
    ) return
    val frameData: PortraitFrameConfig.Data =
        PortraitFrameConfig.getCorrespondFrameData(frameId)
            ?: return
    val dialog = PortraitFramdDialog(frameData, data)
    // Priority 900 is handed to the context's `PopupManager` with the frame view, rather than
    // showing the dialog directly.
    val popItem = PopDialogItem.Builder(context)
        .setPopUpView(dialog)
        .setPriority(900)
        .build()
    PopupManager.getOrCreate(context).showWithPriority(popItem)
}
