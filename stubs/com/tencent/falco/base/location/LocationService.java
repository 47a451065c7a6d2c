/*
 * Stand-in for the live SDK's location service (a device service): it keeps the context it is
 * created with and reads no location.
 */
package com.tencent.falco.base.location;

import android.content.Context;

import com.tencent.falco.base.libapi.location.LocationInterface;

public class LocationService implements LocationInterface {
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
