/*
 * Stand-in for the live SDK's accompany-watch service (watching together, run by the live server): it keeps the context it is created with; no server is reached.
 */
package com.tencent.ilivesdk.accompanywatchservice;

import android.content.Context;

import com.tencent.ilivesdk.accompanywatchserviceinterface.AccompanyWatchService;

public class AccompanyWatchServiceImpl implements AccompanyWatchService {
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
