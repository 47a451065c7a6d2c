package com.tencent.ilive.pendantcomponent_interface;

import android.app.Activity;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.hostproxy.JumpProxy;
import com.tencent.falco.base.libapi.hostproxy.ProxyHost;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilivesdk.pendantservice_interface.PendantServiceInterface;
import com.tencent.okweb.framework.core.client.BaseWebClient;

/**
 * Supplies room context and shared services to the pendant component.
 */
public interface PendantHost {
    long getAnchorUin();

    long getRoomId();

    LoginServiceInterface getLoginService();

    DataReporter getDataReporter();

    LogInterface getLogger();

    ProxyHost getHostProxy();

    /** The host's route proxy (the pendant pages' external JS module jumps through it). */
    JumpProxy getLiveProxy();

    ToastService getToast();

    PendantServiceInterface getPendantService();

    void addWebClient(BaseWebClient webClient);

    void releaseWeb();

    void onWebPause();

    /**
     * Runs the runnable once the float-window permission applies for the given activity.
     */
    void showFloatWindow(Activity activity, Runnable runnable);

    void setFloatWindowEnabled(boolean enabled);
}
