package com.tencent.ilive.chatroommaskcomponentinterface;

import com.tencent.ilive.uicomponent.UIOuter;

/**
 * Covers seats of the chat room with masks (a box with a line of text), one mask per id.
 */
public interface ChatRoomMaskComponent extends UIOuter {

    /** Puts a mask for the id at the item's place; an id that has a mask keeps the first one. */
    void addMask(long id, ChatRoomMaskItem item);

    /** Takes the id's mask away; an id without a mask is left as it is. */
    void removeMask(long id);

    /** Takes every mask away. */
    void removeAll();

    /** Shows the id's mask (the name the room modules use for addMask). */
    default void show(long id, ChatRoomMaskItem item) {
        addMask(id, item);
    }

    /** Hides the id's mask (the name the room modules use for removeMask). */
    default void hide(long id) {
        removeMask(id);
    }
}
