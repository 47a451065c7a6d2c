/*
 * Supplies BaseProgressControllerModule with the player accessory's ProgressBarAccessory component
 * as its progress accessory, passing on whatever getComponent returns, which may be null.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories

import com.tencent.ilive.playeraccessorycomponent_interface.PlayerAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ProgressAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ProgressBarAccessory

class FullscreenProgressControllerModule : BaseProgressControllerModule() {

  override fun createProgressAccessory(playerAccessory: PlayerAccessory): ProgressAccessory? {
    return playerAccessory.getComponent((ProgressBarAccessory::class.java))
  }

}
