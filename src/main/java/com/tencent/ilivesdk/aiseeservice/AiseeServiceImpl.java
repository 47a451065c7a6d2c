/*
 * Implements the Aisee service interface with lifecycle methods and an attach method that do
 * nothing when called.
 */
package com.tencent.ilivesdk.aiseeservice;

import android.content.Context;

import com.tencent.ilivesdk.aiseeserviceinterface.AiseeServiceBase;
import com.tencent.ilivesdk.aiseeserviceinterface.AiseeServiceInterface;

public class AiseeServiceImpl implements AiseeServiceInterface {

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void clearEventOutput() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Accepts a service base but neither stores nor calls it.
     */
    public void attachService(AiseeServiceBase aiseeServiceBase) {

    }

}
