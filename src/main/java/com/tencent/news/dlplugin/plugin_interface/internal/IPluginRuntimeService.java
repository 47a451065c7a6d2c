package com.tencent.news.dlplugin.plugin_interface.internal;

import android.os.Bundle;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

/**
 * A plug-in service that takes named actions with a Bundle of arguments and answers through a
 * reflective response.
 */
public interface IPluginRuntimeService extends IRuntimeService {

    interface IReflectPluginRuntimeResponse extends IRuntimeResponse {

        void onSuccess(Bundle bundle);

        void onFail(String msg, Throwable e);

        void onRawResponse(String response);
    }

    Bundle request(String action, Bundle data, IReflectPluginRuntimeResponse response);
}
