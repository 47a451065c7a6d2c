package com.tencent.ilive.uicomponent.anchorinfocomponentinterface;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.falco.base.libapi.toast.ToastService;

/**
 * The room's services that the anchor info bar uses: reports, logs, toasts and the login state.
 */
public interface AnchorInfoAdapter {
    DataReporter getDataReporter();

    LogInterface getLogger();

    ToastService getToast();

    LoginServiceInterface getLoginService();
}
