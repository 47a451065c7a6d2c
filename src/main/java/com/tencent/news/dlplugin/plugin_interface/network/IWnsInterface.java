/*
 * Runtime service around WNS, with separate calls to initialise it with a Context, an int and a
 * flag, and to start, check and stop it. login and logout each report a boolean, an int and a
 * string through their own callback. send passes a string and a byte array and answers through
 * onRecv with two ints and bytes.
 */
package com.tencent.news.dlplugin.plugin_interface.network;

import android.content.Context;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

public interface IWnsInterface extends IRuntimeService {
    public static final String code = "0.1";
    public static final String name = "wns_service";

    public static interface WnsLoginCallback extends IRuntimeService.IRuntimeResponse {
        void onFinish(boolean z, int i, String str);
    }

    public static interface WnsLogoutCallback extends IRuntimeService.IRuntimeResponse {
        void onFinish(boolean z, int i, String str);
    }

    public static interface WnsSendCallback extends IRuntimeService.IRuntimeResponse {
        void onRecv(int i, int i2, byte[] bArr);
    }

    void init(Context context, int i, boolean z);

    boolean isServiceAlive();

    void login(String str, String str2, int i, WnsLoginCallback wnsLoginCallback);

    void logout(WnsLogoutCallback wnsLogoutCallback);

    void send(String str, byte[] bArr, WnsSendCallback wnsSendCallback);

    boolean startService();

    void stopService(boolean z, boolean z2);
}
