/*
 * On each layout update, picks the room background: picture-text live rooms get their own
 * drawable, and any other room, including one whose info is still null, gets the default.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.widget.ImageView
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.live_base.LiveBaseDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.ViewUtils

/**
 * 根据直播间类型，切换直播间背景
 */
class LiveBgImageModule : BaseLayoutModule() {

    override fun onUpdateLayout(isPortrait: Boolean) {
        super.onUpdateLayout(isPortrait)
        // The view is looked up again on every update rather than cached.
        val bgImageView = rootView.findViewById<ImageView>(ResIds.live_bg_image)
        val roomInfo = guestUseCase?.newsRoomInfo
        if (roomInfo != null && NewsRoomInfoHelper.isPicTextLive(roomInfo)) {
            ViewUtils.setImageResourceSafe(bgImageView, LiveBaseDrawables.live_bg_pic_text)
        } else {
            ViewUtils.setImageResourceSafe(bgImageView, LiveBaseDrawables.live_bg_default)
        }
    }
}
