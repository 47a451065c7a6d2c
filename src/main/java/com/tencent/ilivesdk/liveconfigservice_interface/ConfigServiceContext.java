/*
 * Gives a config service its host dependencies, app info, login state, an HTTP client and a
 * logger, through four getters.
 */
package com.tencent.ilivesdk.liveconfigservice_interface;

import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginState;

public interface ConfigServiceContext {

    GeneralInfo getAppInfo();

    LoginState getLoginInfo();
    HttpInterface getHttp();
    LogInterface getLogger();

}
