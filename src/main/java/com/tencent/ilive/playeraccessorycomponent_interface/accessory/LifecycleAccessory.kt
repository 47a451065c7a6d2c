package com.tencent.ilive.playeraccessorycomponent_interface.accessory

/**
 * An AccessoryControl subtype without members of its own, set apart only by type.
 */
interface LifecycleAccessory : AccessoryControl
