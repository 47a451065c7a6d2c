/*
 * Stand-in for the live SDK's start-live service (an anchor's broadcast, opened on the live
 * server): it keeps its listener; no broadcast is ever started, so it holds no start-live info.
 */
package com.tencent.ilivesdk.startliveservice;

import android.content.Context;

import com.tencent.ilivesdk.startliveserviceinterface.StartLiveListener;
import com.tencent.ilivesdk.startliveserviceinterface.StartLiveService;
import com.tencent.ilivesdk.startliveserviceinterface.model.StartLiveInfo;

public class StartLiveServiceImpl implements StartLiveService {
    public Context context;
    public StartLiveListener listener;
    public StartLiveInfo startLiveInfo;

    @Override
    public StartLiveInfo getStartLiveInfo() {
        return startLiveInfo;
    }

    @Override
    public void setListener(StartLiveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Context context) {
        this.context = context;
    }

    @Override
    public void clearEventOutput() {
        listener = null;
    }

    @Override
    public void onDestroy() {
        listener = null;
        context = null;
    }
}
