package com.tencent.ilive.pendantcomponent_interface;

import android.app.Activity;

import com.tencent.falco.base.libapi.datareport.DataReportInterface;
import com.tencent.falco.base.libapi.hostproxy.HostInfo;
import com.tencent.falco.base.libapi.hostproxy.HostService;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilivesdk.pendantservice_interface.PendantService;
import com.tencent.okweb.framework.core.client.BaseWebClient;

/**
 * Supplies room context and shared services to the pendant component.
 */
public interface PendantHost {
    long getAnchorUin();

    long getRoomId();

    LoginService getLoginService();

    DataReportInterface getDataReport();

    LogInterface getLogger();

    HostService getHostService();

    HostInfo getHostInfo();

    ToastService getToast();

    PendantService getPendantService();

    void setLoginRequired(boolean value);

    void setWebClient(BaseWebClient webClient);

    /**
     * Runs the runnable in the context of the given activity once login applies.
     */
    void runWithLogin(Activity activity, Runnable runnable);

    void onPause();

    void onResume();
}
