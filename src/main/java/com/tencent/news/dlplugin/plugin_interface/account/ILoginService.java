/*
 * Contract through which a plugin asks the host to start login flows, follow login events, log out
 * or delete accounts, handle log-off by uin and renew the SKEY, with results coming back through
 * the nested callback interfaces.
 */
package com.tencent.news.dlplugin.plugin_interface.account;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

public interface ILoginService extends IRuntimeService {

    String name = "login_service";
    String code = "0.1";

    int INVALID = -1;
    int SUPPORT_INVALID = 0;
    int SUPPORT_QQ = 1;
    /**
     * SUPPORT_QQ, SUPPORT_WX and SUPPORT_OEM occupy distinct bits (1, 16, 256), so they can be
     * combined with bitwise OR and tested with AND.
     */
    int SUPPORT_WX = 1 << 4;
    int SUPPORT_OEM = 1 << 8;

    interface ILoginCallback extends IRuntimeResponse {

        void onLoginSuccess();

        void onLoginFailure();

        void onLoginCancel();
    }

    /**
     * Adds a logout notification to the login results, for callbacks registered with
     * subscribeLoginEvent.
     */
    interface ILoginEventCallback extends ILoginCallback {

        void onLoginOut();
    }

    interface IChangeSkeyCallback extends IRuntimeResponse {

        void onChangeSuccess();

        void onChangeFailed();
    }

    void triggerLogin(int loginSrc, String loginEntranceId, int loginObjId, ILoginCallback callback);

    void triggerLogin(int loginSrc, String loginEntranceId, ILoginCallback callback);

    void triggerLogin(ILoginCallback callback);

    void triggerWxOrQqOnly(ILoginCallback iLoginCallback, String loginEntranceId);

    void subscribeLoginEvent(ILoginEventCallback callback);


    void unSubscribeLoginEvent();

    void logoutMainAccount();

    void deleteQQAccount();

    void deleteWXAccount();

    void deleteMainAccount();

    boolean isUserLogOff(String uin);

    void pluginUserLogOffComplete(String uin);

    void changeSKEY(IChangeSkeyCallback callback);
}
