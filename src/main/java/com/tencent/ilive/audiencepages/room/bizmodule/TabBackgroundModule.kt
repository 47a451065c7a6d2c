/*
 * When created, loads a background picture into four tab background views in the root layout:
 * chat, anchor hall, description and program calendar. Each URL comes from NewsRoomInfoHelper,
 * chosen by the room info and that tab's TabKeys value. Each picture is requested as a large
 * image, with a placeholder drawable shown meanwhile. findImageView returns null when an id is
 * absent, so the safe call skips a missing tab background instead of failing.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.content.Context
import com.tencent.ilive.audience.AudienceResourceIds
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule
import com.tencent.ilive.roomviewpagercomponent_interface.TabKeys
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.ResDrawables as NewsRes

public class TabBackgroundModule : RoomBizModule() {
    override fun onCreate(context: Context?) {
        val redirector = PatchRedirectCenter.getRedirector(13567, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, context)
            return
        }
        super.onCreate(context)
        // The room info is fetched from guestUseCase again for each tab. The four blocks differ
        // only in the view id and the tab key.
        this.findImageView(AudienceResourceIds.chatTabBackground)?.setUrl(
            NewsRoomInfoHelper.getTabBackgroundPic(
                this.guestUseCase.getNewsRoomInfo(),
                TabKeys.CHAT
            ),
            ImageType.LARGE_IMAGE,
            NewsRes.imagePlaceholder
        )
        this.findImageView(AudienceResourceIds.anchorHallTabBackground)?.setUrl(
            NewsRoomInfoHelper.getTabBackgroundPic(
                this.guestUseCase.getNewsRoomInfo(),
                TabKeys.ANCHOR_HALL
            ),
            ImageType.LARGE_IMAGE,
            NewsRes.imagePlaceholder
        )
        this.findImageView(AudienceResourceIds.descriptionTabBackground)?.setUrl(
            NewsRoomInfoHelper.getTabBackgroundPic(
                this.guestUseCase.getNewsRoomInfo(),
                TabKeys.DESCRIPTION
            ),
            ImageType.LARGE_IMAGE,
            NewsRes.imagePlaceholder
        )
        this.findImageView(AudienceResourceIds.programCalendarTabBackground)?.setUrl(
            NewsRoomInfoHelper.getTabBackgroundPic(
                this.guestUseCase.getNewsRoomInfo(),
                TabKeys.PROGRAM_CALENDAR
            ),
            ImageType.LARGE_IMAGE,
            NewsRes.imagePlaceholder
        )
    }

    /**
     * Views with these ids are expected to be AsyncImageView, since the found view is returned
     * under that type.
     */
    public fun findImageView(id: Int): AsyncImageView? {
        val redirector = PatchRedirectCenter.getRedirector(13567, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, id) as AsyncImageView?
        }
        return this.rootView().findViewById(id)
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(13567, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }
}
