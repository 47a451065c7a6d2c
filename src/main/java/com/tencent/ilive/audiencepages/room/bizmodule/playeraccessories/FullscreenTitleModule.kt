/*
 * Sets the fullscreen player's title accessory to the room title from the guest use case's room
 * info, once during init; if the player has no TitleAccessory, no title is set.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories

import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.commonpages.room.basemodule.BaseAccessoryModule
import com.tencent.ilive.playeraccessorycomponent_interface.PlayerAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.TitleAccessory

class FullscreenTitleModule : BaseAccessoryModule() {

    private var titleAccessory: TitleAccessory? = null

    override fun onInit(accessory: PlayerAccessory) {
        super.onInit(accessory)

        titleAccessory = accessory.getComponent(TitleAccessory::class.java)?.apply {
            setTitle(NewsRoomInfoHelper.getRoomTitle(guestUseCase.newsRoomInfo))
        }
    }
}
