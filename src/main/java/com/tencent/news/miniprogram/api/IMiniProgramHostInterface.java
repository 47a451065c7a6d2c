/*
 * Declares a runtime service, keyed by the name and code constants, that reports login and
 * isWxLogin state and receives auth response bundles and open events carrying a string.
 */
package com.tencent.news.miniprogram.api;

import android.os.Bundle;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

public interface IMiniProgramHostInterface extends IRuntimeService {
    public static final String code = "0.1";
    public static final String name = "wxaHostService";

    boolean isLogin();

    boolean isWxLogin();

    void onAuthResponse(Bundle bundle);

    void onOpen(String str);
}
