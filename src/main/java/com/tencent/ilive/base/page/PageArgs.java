package com.tencent.ilive.base.page;

import android.os.Bundle;

import com.tencent.ilivesdk.roomservice_interface.model.RoomInfo2;

/**
 * What a live page is opened with: the room it shows, when known up front, and the extras of the
 * intent that opened it (for the tab pages "news_room_info" and "news_room_item").
 */
public class PageArgs {
    public RoomInfo2 roomInfo;
    public final Bundle extras = new Bundle();

    public RoomInfo2 getRoomInfo() {
        return roomInfo;
    }

    /** Adds the given extras to the page's own; a null bundle adds nothing. */
    public void putExtras(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
    }
}
