/*
 * Connects the definition panel accessory to the player and the room event bus. The player's
 * definition callback fills the panel and refreshes its label. A choice made on the panel becomes
 * a RequestVideoRateChangeEvent, and VideoRateChangeEvent results set the key and wording the
 * panel shows. When the module's visibility changes, the panel's fullscreen mode follows it, and
 * opening the panel posts a panel-open click event. Back presses go to the panel first.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories

import com.tencent.ilive.audiencepages.room.events.RequestVideoRateChangeEvent
import com.tencent.ilive.audiencepages.room.events.VideoRateChangeEvent
import com.tencent.ilive.commonpages.room.basemodule.BaseAccessoryModule
import com.tencent.ilive.pages.room.events.AccessoryVisibilityClickEvent
import com.tencent.ilive.pages.room.events.LiveAccessoryClickType
import com.tencent.ilive.playeraccessorycomponent_interface.PlayerAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.DefinitionAccessory
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayRequest
import com.tencent.news.qnplayer.tvk.definition.DefinitionUtils

/**
 * 清晰度控制面板
 */
class FullscreenResolutionModule : BaseAccessoryModule() {

    private var resolutionAccessory: DefinitionAccessory? = null

    override fun onInit(playerAccessory: PlayerAccessory) {
        super.onInit(playerAccessory)
        resolutionAccessory = playerAccessory.getComponent(DefinitionAccessory::class.java)

        playerService?.setOnDefinitionListener { it ->
            resolutionAccessory?.setDefinition(it)
            updateDefinitionText()
        }
        resolutionAccessory?.setOnDefinitionChange {
            // The panel does not switch the definition itself. It posts the chosen option's key,
            // description and isEnabled value for the handler of this event to act on.
            eventBus.post(RequestVideoRateChangeEvent().apply {
                key = it.key
                name = it.getDescription()
                isLimit = it.isEnabled()
            })
        }
        resolutionAccessory?.setOnFullScreenChange { isFullScreen ->
            if (isFullScreen) {
                eventBus.post(AccessoryVisibilityClickEvent().apply {
                    type = LiveAccessoryClickType.TYPE_CLICK_PANEL_OPEN
                })
            }
        }
        eventBus.subscribe(VideoRateChangeEvent::class.java) {
            // A result that arrives when there is no accessory is dropped. A null key is passed as
            // an empty string.
            val curResolutionAccessory = resolutionAccessory ?: return@subscribe
            curResolutionAccessory.setVideoUrl(it.key ?: "", it.curWording)
        }
    }

    override fun onPrepared() {
        super.onPrepared()
        // The label is refreshed when the player is prepared, as well as on each definition
        // callback.
        updateDefinitionText()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        resolutionAccessory?.setFullScreen(visible)
    }

    /**
     * If params is not a PlayRequest or has no definitionKey, the key used is an empty string. If
     * getLabel returns empty text, the fixed fallback label is shown with the same key.
     */
    private fun updateDefinitionText() {
        val url = (playerService?.params as? PlayRequest)?.definitionKey ?: ""
        var text = DefinitionUtils.getLabel(url)
        if (text.isEmpty()) {
            text = "清晰度"
        }
        resolutionAccessory?.setVideoUrl(url, text)
    }

    override fun onBackPressed(): Boolean {
        // Returns true only when the panel reports that it handled the back press. With no
        // accessory, it returns false.
        return resolutionAccessory?.onBackPressed() ?: false
    }
}
