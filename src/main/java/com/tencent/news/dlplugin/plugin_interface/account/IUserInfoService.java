/*
 * Query contract for the host's current user: whether a main account is available, its uin, type
 * and info fields, and cookie strings for requests and web views.
 */
package com.tencent.news.dlplugin.plugin_interface.account;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

public interface IUserInfoService extends IRuntimeService {

    String name = "userinfo_service";

    String code = "0.1";

    int INVALID = -1;

    int TYPE_QQ = 0;

    int TYPE_WX = 1;

    boolean isMainAvailable();

    String getMainUin();

    String getMainUserInfo(int key);

    String getQQUserInfo(int key);

    int getMainAccountType();

    String getSuid();

    String createCookieStr();

    void createCookieStrForWebView();

    boolean isUseWtloginNow();
}
