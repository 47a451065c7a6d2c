package com.tencent.ilive.playeraccessorycomponent_interface.accessory

/**
 * A ProgressAccessory subtype that adds no members of its own.
 */
interface ProgressBarAccessory : ProgressAccessory
