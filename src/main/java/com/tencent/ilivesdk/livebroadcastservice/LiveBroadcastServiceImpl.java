/*
 * Implements LiveBroadcastService with empty bodies for clearEventOutput, onCreate, onDestroy and
 * setListener, so each call returns at once and stores nothing, including the listener passed in.
 */
package com.tencent.ilivesdk.livebroadcastservice;

import android.content.Context;

import com.tencent.ilivesdk.livebroadcastserviceinterface.LiveBroadcastService;
import com.tencent.ilivesdk.livebroadcastserviceinterface.LiveBroadcastServiceListener;

public class LiveBroadcastServiceImpl
        implements LiveBroadcastService {

    @Override
    public void clearEventOutput() {

    }

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public void onDestroy() {

    }

    public void setListener(LiveBroadcastServiceListener listener) {

    }
}
