/*
 * Stand-in for the live SDK's component-hiding service (the live server's per-room table of which
 * room components to hide): no server is reached, so a request is never answered and no hide
 * config is ever received (getHideConfig stays null, i.e. every component keeps its own state).
 */
package com.tencent.ilivesdk.roomcomponenthiderservice;

import android.content.Context;

import com.tencent.ilivesdk.roomcomponenthiderservice_interface.RoomComponentHiderService;

import org.json.JSONObject;

public class RoomComponentHiderServiceImpl implements RoomComponentHiderService {
    public Context context;
    public JSONObject hideConfig;

    @Override
    public void requestComponentState(long roomId, long subRoomId, HideStateCallback callback) {
    }

    @Override
    public JSONObject getHideConfig() {
        return hideConfig;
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
        hideConfig = null;
        context = null;
    }
}
