/*
 * Stand-in for the live SDK's anchor video-rate service (the rate the anchor's stream is pushed at, set on the live server): it keeps the context it is created with; no server is reached.
 */
package com.tencent.ilivesdk.anchorchangerateservice;

import android.content.Context;

import com.tencent.ilivesdk.anchorchangerateservice.AnchorChangeRateService;

public class AnchorChangeRateServiceImpl implements AnchorChangeRateService {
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
