/*
 * Stand-in for the live SDK's room-like service (the room's likes, counted by the live server): it keeps the context it is created with; no server is reached.
 */
package com.tencent.ilivesdk.roomlikeservice;

import android.content.Context;

import com.tencent.ilivesdk.roomlikeservice_interface.RoomLikeService;

public class RoomLikeServiceImpl implements RoomLikeService {
    public Context context;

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
