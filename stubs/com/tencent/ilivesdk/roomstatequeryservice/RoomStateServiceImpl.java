/*
 * Stand-in for the live SDK's room-state query (asks the live server whether a room is in its
 * normal or accompany-watch mode): no server is reached, so every query ends in onError at once.
 */
package com.tencent.ilivesdk.roomstatequeryservice;

import android.content.Context;

import com.tencent.ilivesdk.roomsatequeryserviceinterface.QueryCallback;
import com.tencent.ilivesdk.roomsatequeryserviceinterface.QueryRequest;
import com.tencent.ilivesdk.roomsatequeryserviceinterface.RoomStateService;

public class RoomStateServiceImpl implements RoomStateService {
    public static final int ERR_NO_SERVER = -1;

    public Context context;

    @Override
    public void query(QueryRequest request, QueryCallback callback) {
        if (callback != null) {
            callback.onError(ERR_NO_SERVER, "no room state server");
        }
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
