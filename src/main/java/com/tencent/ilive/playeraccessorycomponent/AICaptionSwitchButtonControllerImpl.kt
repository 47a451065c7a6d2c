/*
 * Declares a type that combines AICaptionSwitchButtonController with LifecycleAccessory and adds
 * no members of its own.
 */
package com.tencent.ilive.playeraccessorycomponent

import com.tencent.ilive.playeraccessorycomponent_interface.accessory.LifecycleAccessory

class AICaptionSwitchButtonControllerImpl : AICaptionSwitchButtonController(), LifecycleAccessory
