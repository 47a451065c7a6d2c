/*
 * Stand-in for the live SDK's violation-strike service (the live server's notices of a room's violations): it keeps the context it is created with; no server is reached.
 */
package com.tencent.ilivesdk.violationstrikeservice;

import android.content.Context;

import com.tencent.ilivesdk.violationstrikeservice_interface.ViolationStrikeServiceInterface;

public class ViolationStrikeServiceImpl implements ViolationStrikeServiceInterface {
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
