/*
 * Combines the AccessoryPanel base with the ProgressBarAccessory interface and adds no members of
 * its own.
 */
package com.tencent.ilive.playeraccessorycomponent.accessory

import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ProgressBarAccessory

class DefaultAccessory : AccessoryPanel(), ProgressBarAccessory
