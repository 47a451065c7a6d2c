/*
 * Declares a runtime service, registered under the name and code constants. It supplies app id,
 * app version, device, mobile and payment identifiers, and it can add a home-screen shortcut and
 * report shortcut permission as an int.
 */
package com.tencent.news.minigame.protocol;

import android.graphics.Bitmap;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

public interface IQzoneMiniGameService extends IRuntimeService {
    public static final String code = "0.1";
    public static final String name = "qzone_game_service";

    void addShortCut(String str, String str2, String str3, Bitmap bitmap);

    int checkShortCutPermission();

    String getAppId();

    String getAppVersion();

    String getImei();

    String getMobStr();

    String getPayOpenId();
}
