/*
 * Stand-in for the live SDK's anchor finish-page service (the anchor's end-of-broadcast figures, from the live server): it keeps the context it is created with; no server is reached.
 */
package com.tencent.ilivesdk.anchorfinishpageservice;

import android.content.Context;

import com.tencent.ilivesdk.anchorfinishpageserviceinterface.AnchorFinishPageService;

public class AnchorFinishPageServiceImpl implements AnchorFinishPageService {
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
