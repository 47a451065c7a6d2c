package com.tencent.ilive.uicomponent.minicardcomponent_interface;

/**
 * Where the user tapped to open someone's mini card.
 */
public enum MiniCardClickFrom {
    /** The anchor's info area. */
    ANCHOR,
    /** A name in the chat. */
    CHAT,
    /** The audience list at the top of the room. */
    ROOM_AUDIENCE_TOP,
    /** The audience list at the bottom of the room. */
    ROOM_AUDIENCE_BOTTOM
}
