/*
 * Stand-in for the live SDK's room-cover service (the cover the live server keeps for a room): it keeps the context it is created with; no server is reached.
 */
package com.tencent.ilivesdk.coverservice;

import android.content.Context;

import com.tencent.ilivesdk.coverservice_interface.CoverService;

public class CoverServiceImpl implements CoverService {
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
