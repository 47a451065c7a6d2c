/*
 * Progress controller for the windowed player, supplying its progress bar from the player's
 * reportable progress component.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories

import com.tencent.ilive.playeraccessorycomponent_interface.PlayerAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ProgressAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ReportableProgressAccessory

class WindowedProgressControllerModule : BaseProgressControllerModule() {
    /**
     * Only this hook differs from the base module; the reportable variant is returned as a plain
     * ProgressAccessory.
     */
    override fun createProgressAccessory(playerAccessory: PlayerAccessory): ProgressAccessory? =
        playerAccessory.getComponent(ReportableProgressAccessory::class.java)
}
