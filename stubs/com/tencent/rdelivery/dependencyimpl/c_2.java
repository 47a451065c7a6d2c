package com.tencent.rdelivery.dependencyimpl;

import android.content.Context;

import com.tencent.raft.standard.net.IRNetwork;

import java.util.Map;

/**
 * Stands in for the remote config client's connection to its config server. There is no server
 * here: nothing is sent and every request fails, so the client answers from local storage only.
 */
public class c_2 implements IRNetwork {

    /**
     * How a request ends: the response body or the reason it failed.
     */
    public interface Callback {
        void onSuccess(String body);

        void onFail(String reason);
    }

    private final Context mContext;

    public c_2(Context context) {
        mContext = context;
    }

    public void requestConfigs(Map<String, String> params, Callback callback) {
        callback.onFail("remote config service not available");
    }
}
