/*
 * Stand-in for the live SDK's room switch service (it asks the live server for the rooms next to
 * the current one and switches to them): no server is reached, so no room list arrives and no
 * switch ever starts.
 */
package com.tencent.ilivesdk.roomswitchservice;

import android.content.Context;

import com.tencent.ilivesdk.roomswitchservice_interface.RoomSwitchParams;
import com.tencent.ilivesdk.roomswitchservice_interface.RoomSwitchService;

import java.util.List;

public class RoomSwitchServiceImpl implements RoomSwitchService {
    public Context context;

    @Override
    public void queryRoomList(List<RoomSwitchParams> extras, int minId, int maxId, RoomListCallback listCallback) {
    }

    @Override
    public void switchRoom(SwitchListener switchListener) {
    }

    @Override
    public boolean isSwitching() {
        return false;
    }

    @Override
    public void onCreate(Context context) {
        this.context = context;
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
        context = null;
    }
}
