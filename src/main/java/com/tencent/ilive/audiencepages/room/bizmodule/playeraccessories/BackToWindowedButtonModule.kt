/*
 * Wires the back-to-windowed button and the player overlay to one click action, which posts an
 * accessory click event and then a turn-to-portrait event. Button clicks are wrapped with report
 * collection calls, while overlay clicks call the action directly.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories

import android.view.View
import com.tencent.ilive.pages.room.events.AccessoryVisibilityClickEvent
import com.tencent.ilive.pages.room.events.LiveAccessoryClickType
import com.tencent.ilive.pages.room.events.TurnToPortraitEvent
import com.tencent.ilive.playeraccessorycomponent_interface.PlayerAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.AccessoryClickable
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class BackToWindowedButtonModule : BaseScreenSwithModule() {

    private var windowedButton: AccessoryClickable? = null

    override fun onInit(controller: PlayerAccessory) {
        super.onInit(controller)
        windowedButton = controller.getComponent(AccessoryClickable::class.java)
        val clickListener: (View?) -> Unit = {
            getEventBus().post(
                AccessoryVisibilityClickEvent().apply {
                    // TYPE_CLICK_ACCESSORY makes the visibility module restart its auto-hide timer
                    // instead of toggling the overlay.
                    type = LiveAccessoryClickType.TYPE_CLICK_ACCESSORY
                }
            )
            getEventBus().post(TurnToPortraitEvent())
        }
        playerService?.overlay?.setOnClickListener(clickListener)
        windowedButton?.setOnClickListener {
            clickListener.invokeClickWithReport(it)
        }
    }

    companion object {

        /**
         * The report collector is notified before and after the click action runs, in that order,
         * around the same view.
         */
        fun ((View?) -> Unit).invokeClickWithReport(view: View){
            EventCollector.getInstance().onViewClickedBefore(view)
            this.invoke(view)
            EventCollector.getInstance().onViewClicked(view)
        }

    }
}
