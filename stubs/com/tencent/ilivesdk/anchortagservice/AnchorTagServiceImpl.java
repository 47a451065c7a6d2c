/*
 * Stand-in for the live SDK's anchor-tag service (the anchor's tags, kept by the live server): it keeps the context it is created with; no server is reached.
 */
package com.tencent.ilivesdk.anchortagservice;

import android.content.Context;

import com.tencent.ilivesdk.anchortagserviceinterface.AnchorTagService;

public class AnchorTagServiceImpl implements AnchorTagService {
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
