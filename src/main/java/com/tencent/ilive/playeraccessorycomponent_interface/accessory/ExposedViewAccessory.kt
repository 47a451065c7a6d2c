package com.tencent.ilive.playeraccessorycomponent_interface.accessory

/**
 * A ViewAccessory subtype that adds no members, so only its type sets it apart.
 */
interface ExposedViewAccessory : ViewAccessory
