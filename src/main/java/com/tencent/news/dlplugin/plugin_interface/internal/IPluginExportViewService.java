package com.tencent.news.dlplugin.plugin_interface.internal;

import android.content.Context;
import android.view.View;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

import java.util.HashMap;

/**
 * A service that exports views across the plug-in boundary: a view holder object is made by
 * getViewHolder, and then driven by named requests on that object.
 */
public interface IPluginExportViewService extends IRuntimeService {

    interface IPluginExportViewResponse extends IRuntimeResponse {

        void result(Object result, HashMap<String, Object> map, Throwable throwable);

        void onRawResponse(String response);
    }

    /**
     * The other side's channel for events raised by an exported view holder.
     */
    interface ICommunicator extends IRuntimeService {

        void accept(Object key, String methodName, HashMap<String, Object> map);
    }

    void init(Object object);

    View getView(Object object);

    void getViewHolder(Context context, String name, HashMap<String, Object> params, IPluginExportViewResponse response);

    Object request(Object object, String method, HashMap<String, Object> params, IPluginExportViewResponse response);

    void communicator(Object object, ICommunicator communicator);
}
