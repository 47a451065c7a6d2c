/*
 * Stand-in for the live SDK's phone-orientation service (a device sensor): it keeps its context
 * and callback and reads no sensor.
 */
package com.tencent.ilivesdk.phoneorientationservice;

import android.content.Context;

import com.tencent.ilivesdk.phoneorientationservice_interface.PhoneOrientationServiceCallback;
import com.tencent.ilivesdk.phoneorientationservice_interface.PhoneOrientationServiceInterface;

public class PhoneOrientationService implements PhoneOrientationServiceInterface {
    public Context context;
    public PhoneOrientationServiceCallback callback;

    @Override
    public void setCallback(PhoneOrientationServiceCallback callback) {
        this.callback = callback;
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
        callback = null;
        context = null;
    }
}
