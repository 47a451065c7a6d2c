package com.tencent.ilive.pages.room.events;

/**
 * What a click that toggles the player accessories was on (see AccessoryVisibilityClickEvent).
 */
public enum LiveAccessoryClickType {
    /** The video area itself. */
    TYPE_CLICK_SCREEN,
    /** One of the accessories. */
    TYPE_CLICK_ACCESSORY,
    /** A click that opened a panel. */
    TYPE_CLICK_PANEL_OPEN
}
