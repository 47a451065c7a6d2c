package com.tencent.ilive.minisdk.builder.web;

import android.app.Activity;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.activitylife.ActivityTracker;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.falco.base.libapi.login.NoLoginObserver;
import com.tencent.falco.base.libapi.login.LoginState;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.falco.base.libapi.web.WebApi;
import com.tencent.falco.base.libapi.web.WebCallback;
import com.tencent.falco.base.libapi.web.WebComponentInterface;
import com.tencent.ilive.LiveSdk;
import com.tencent.ilive.minicore.MiniCore;
import com.tencent.ilivesdk.webcomponent.WebComponentManager;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

/**
 * Builds the web component (the process-wide WebComponentManager, which sets up the web pages'
 * OkWeb manager when the factory creates it) with a host that hands it the SDK's services.
 */
public class WebComponentBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        WebComponentManager manager = WebComponentManager.getInstance();
        manager.setHost(new WebComponentInterface.WebComponentAdapter() {
            // Looked up on each call, through the user's services (the login is theirs), which
            // fall back to the SDK's.
            @Override
            public LoginState getLoginState() {
                LoginServiceInterface login = MiniCore.getService(LoginServiceInterface.class);
                return login != null ? login.getLoginInfo() : null;
            }

            @Override
            public void checkLogin(Activity activity, Runnable runnable) {
                LoginServiceInterface login = MiniCore.getService(LoginServiceInterface.class);
                if (login != null && !login.isGuest()) {
                    runnable.run();
                } else if (login != null) {
                    login.notifyNoLogin(NoLoginObserver.NoLoginReason.GUEST);
                }
            }

            @Override
            public LogInterface getLog() {
                return MiniCore.getService(LogInterface.class);
            }

            @Override
            public GeneralInfo getAppInfo() {
                return MiniCore.getService(GeneralInfo.class);
            }

            @Override
            public String getAppKey() {
                return LiveSdk.getConfig() != null ? LiveSdk.getConfig().appKey : null;
            }

            // The face-verification service takes no app id in this host's config.
            @Override
            public String getFaceVerifyAppId() {
                return null;
            }

            @Override
            public LiveProxyInterface getLiveProxy() {
                return MiniCore.getService(LiveProxyInterface.class);
            }

            @Override
            public WebApi getWebService() {
                return MiniCore.getService(WebApi.class);
            }

            @Override
            public ActivityTracker getActivityLifeService() {
                return MiniCore.getService(ActivityTracker.class);
            }

            @Override
            public ToastService getToast() {
                return MiniCore.getService(ToastService.class);
            }

            // The host adds no cookies of its own.
            @Override
            public WebCallback getWebCallback() {
                return null;
            }

            @Override
            public DataReporter getDataReporter() {
                return MiniCore.getService(DataReporter.class);
            }
        });
        return manager;
    }
}
