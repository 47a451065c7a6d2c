/*
 * Connects a share component to the fullscreen player's selection accessory. onInit builds the
 * share component, passes its channels into the accessory, and sends each index change either to a
 * portrait-then-close event chain or to a share tip. The muted state follows the room's
 * share-disabled flag, both at init and after each ability change event. Back presses and locking
 * are passed to the accessory.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories

import android.view.ViewStub
import com.tencent.ilive.audiencepages.room.events.RoomFunctionAbilityChangeEvent
import com.tencent.ilive.base.event.ChainModuleEvent
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.commonpages.room.basemodule.BaseShareModule
import com.tencent.ilive.pages.room.events.AccessoryVisibilityClickEvent
import com.tencent.ilive.pages.room.events.LiveAccessoryClickType
import com.tencent.ilive.pages.room.events.RoomCloseEvent
import com.tencent.ilive.pages.room.events.TurnToPortraitEvent
import com.tencent.ilive.playeraccessorycomponent_interface.PlayerAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.SelectionAccessory
import com.tencent.ilive.sharecomponent_interface.ShareComponent
import com.tencent.ilive.sharecomponent_interface.model.ShareChannel

class FullscreenShareButtonModule : BaseShareModule() {

    private var shareComponent: ShareComponent? = null
    private var playerAccessory: SelectionAccessory? = null

    override fun onInit(accessory: PlayerAccessory) {
        super.onInit(accessory)
        // The ViewStub is created here only as a target for the builder, and this method does not
        // attach it to any layout.
        val shareComponentView = ViewStub(context)
        shareComponent =
            componentBuilder.with(ShareComponent::class.java).into(shareComponentView).build()
        // Each channel picked in the share component is resolved to share data through
        // getShareInfoForChannel.
        shareComponent?.setShareChannelCallback { channel: ShareChannel ->
            getShareInfoForChannel(channel)
        }

        // Without a SelectionAccessory, playerAccessory stays null, so later mute, lock and
        // back-press calls do nothing.
        playerAccessory = accessory.getComponent(SelectionAccessory::class.java)?.apply {
            // With no share component, the selection gets an empty list.
            val shareIcons = shareComponent?.getShareChannels()?.toMutableList() ?: mutableListOf()
            // True only when the launching intent carries disable_pip=true; a missing host, intent
            // or extra gives false.
            val disablePip = pageHost?.intent?.getBooleanExtra("disable_pip", false) ?: false
            setSelection(shareIcons, disablePip)
            setOnIndexChange {
                // Index 35 leaves fullscreen: turn back to portrait, then close the room
                if (it == 35) {
                    val event: ChainModuleEvent = TurnToPortraitEvent()
                    // The close event is linked as next on the portrait event, so a single post
                    // carries both.
                    event.next = RoomCloseEvent(8.toShort())
                    eventBus.post(event)
                } else {
                    shareComponent?.showShareTip(context, it)
                }
            }
            // With no guest use case or room info, the accessory stays unmuted.
            setMuted(guestUseCase?.newsRoomInfo?.let { NewsRoomInfoHelper.isShareDisabled(it) } ?: false)
            // Only a change to locked posts the panel-open click; unlocking posts nothing.
            setOnLockChange {
                if (it) {
                    eventBus.post(AccessoryVisibilityClickEvent().apply {
                        type = LiveAccessoryClickType.TYPE_CLICK_PANEL_OPEN
                    })
                }
            }
        }

        subscribeAbilityEvents()
    }

    /**
     * Applies the same mute rule as onInit on each ability change.
     */
    fun subscribeAbilityEvents() {
        eventBus.subscribe(RoomFunctionAbilityChangeEvent::class.java) {
            playerAccessory?.setMuted(
                guestUseCase?.newsRoomInfo?.let { NewsRoomInfoHelper.isShareDisabled(it) } ?: false
            )
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns false when there is no accessory, leaving the back press unhandled.
        return playerAccessory?.onBackPressed() ?: false
    }

    override fun onRoomStateChanged(isActive: Boolean) {
        super.onRoomStateChanged(isActive)

        // An active room locks the accessory, and an inactive one unlocks it.
        playerAccessory?.setLocked(isActive)
    }
}
