/*
 * Stand-in for the live SDK's multi-person link-mic service (the audio/video link engine): it
 * keeps its context and dependencies and links nobody.
 */
package com.tencent.ilivesdk.multilinkmicservice;

import android.content.Context;

import com.tencent.ilivesdk.multilinkmicserviceinterface.MultiLinkMicDependencies;
import com.tencent.ilivesdk.multilinkmicserviceinterface.MultiLinkMicServiceApi;

public class MultiLinkMicService implements MultiLinkMicServiceApi {
    public Context context;
    public MultiLinkMicDependencies dependencies;

    @Override
    public void setDependencies(MultiLinkMicDependencies dependencies) {
        this.dependencies = dependencies;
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
        dependencies = null;
        context = null;
    }
}
