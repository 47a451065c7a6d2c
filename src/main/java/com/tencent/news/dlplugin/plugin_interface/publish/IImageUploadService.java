package com.tencent.news.dlplugin.plugin_interface.publish;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

/**
 * The plug-in contract that PluginImageUploadService serves on the host side.
 */
public interface IImageUploadService extends IRuntimeService {

    interface UploadResponse extends IRuntimeResponse {
        void onSuccess(String url);

        void onFail();
    }


    void publish(String channel, String coral_uin, String path, UploadResponse response);

    String getResultOriUril(Object result);

    int getResultHeight(Object result);

    int getResultWidth(Object result);

    String getResultUrl(Object result);
}
