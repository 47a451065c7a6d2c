/*
 * Lets a hosted page read the pager's index, count, intent and current fragment, toggle scrolling,
 * and reach the room-switch listener.
 */
package com.tencent.ilive.interfaces;

import android.content.Intent;

import com.tencent.ilive.base.page.fragment.LiveTemplateFragment;

public interface PageHost {
    int getCurrentIndex();
    Intent getIntent();
    int getCount();
    void setScrollEnabled(boolean scrollEnabled);
    LiveTemplateFragment getCurrentFragment();
    RoomSwitchListener getRoomSwitchListener();
}
