package com.tencent.falco.base.libapi.web;

import android.app.Activity;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.activitylife.ActivityTracker;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginState;
import com.tencent.falco.base.libapi.toast.ToastService;

/**
 * The live SDK's web component: its pages get the host's login cookies.
 */
public interface WebComponentInterface extends Component2 {
    /** Writes the login cookies again for the current page. */
    void replantCookie();

    /** What the host hands the web component. */
    interface WebComponentAdapter {
        LoginState getLoginState();

        /** Runs the action for a signed-in user; otherwise asks the host for the sign-in. */
        void checkLogin(Activity activity, Runnable runnable);

        LogInterface getLog();

        GeneralInfo getAppInfo();

        String getAppKey();

        String getFaceVerifyAppId();

        LiveProxyInterface getLiveProxy();

        WebApi getWebService();

        ActivityTracker getActivityLifeService();

        ToastService getToast();

        WebCallback getWebCallback();

        DataReporter getDataReporter();
    }
}
