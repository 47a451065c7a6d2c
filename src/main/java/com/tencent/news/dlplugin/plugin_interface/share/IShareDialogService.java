package com.tencent.news.dlplugin.plugin_interface.share;

import android.app.Activity;
import android.os.Bundle;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

/**
 * The plug-in contract that PluginShareService serves on the host side.
 */
public interface IShareDialogService extends IRuntimeService {

    /**
     * Told by the share dialog how the share goes on.
     */
    interface ProcessCallback extends IRuntimeResponse {
    }


    Object intent(int type);

    void from(Object ins, String from);

    void destination(Object ins, int destination, int sceneCode);

    void title(Object ins, String title);

    void thumbnail(Object ins, String url);

    void thumbnail(Object ins, byte[] thumb);

    void content(Object ins, String content);

    void url(Object ins, String url);

    void child(Object ins, String child);

    void extra(Object ins, Bundle extras);

    void processCallback(Object ins, ProcessCallback callback);

    void packageName(Object ins, String packageName);

    void popType(Object ins, int popType);

    void commit(Object ins, Activity activity);

    void articleType(Object ins, String type);
}
