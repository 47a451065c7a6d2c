/*
 * Runtime service a plugin uses to check push permission, read a debug flag, open a scheme string
 * and open the system push settings page.
 */
package com.tencent.news.dlplugin.plugin_interface.ilive;

import android.content.Context;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

public interface IILiveSdkService extends IRuntimeService {
    public static final String code = "0.1";
    public static final String name = "ilive_sdk_service";

    boolean checkPushPermission(Context context, boolean z);

    boolean isDebug();

    void openScheme(Context context, String str);

    void openSysPushSettingPage(Context context);
}
