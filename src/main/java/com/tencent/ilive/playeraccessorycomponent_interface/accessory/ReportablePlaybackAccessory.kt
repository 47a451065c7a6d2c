package com.tencent.ilive.playeraccessorycomponent_interface.accessory

/**
 * Another PlayableAccessory subtype without members, set apart only by type.
 */
interface ReportablePlaybackAccessory : PlayableAccessory
