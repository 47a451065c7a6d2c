/*
 * Exposes host account features to plugins as an ILoginService registered with ServiceManager
 * under "login_service": starting logins, logging out, removing QQ or WX accounts and tracking
 * user log-off. Each login request wraps the plugin's ILoginCallback in its own AbsLoginSubscriber
 * and passes it to LoginHelper.startLoginRequest. subscribeLoginEvent instead installs a
 * LoginEventSubscriber held in myLoginSubscriber, the only state this service keeps. The
 * triggerLogin overloads all end in the four-argument form, with supportType defaulting to 0,
 * bossFrom to null and pageType to -1. Every method first checks PatchRedirectCenter for a
 * redirector and, when one exists, delegates to it instead of running its own body.
 */
package com.tencent.news.replugin;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.account.ILoginService;
import com.tencent.news.oauth.AccountLogoutManager;
import com.tencent.news.oauth.LoginAssistant;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.ThirdPartyAccountManager;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.oauth.shareprefrence.LogOffPrefs;

import java.util.HashMap;

public class PluginLoginService implements ILoginService {
    /**
     * Holds at most one event subscriber: subscribeLoginEvent replaces it, and
     * unSubscribeLoginEvent destroys it and sets it back to null.
     */
    private LoginEventSubscriber myLoginSubscriber;

    /**
     * Creates a fresh instance and registers it under "login_service" with fit code "0.1"; plugins
     * can only reach the login service after this has run.
     */
    public static void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25134, (short) 17);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 17);
            return;
        }
        ServiceManager.ServiceProvider serviceProvider = new ServiceManager.ServiceProvider();
        serviceProvider.addFitCode("0.1");
        serviceProvider.setService(new PluginLoginService());
        serviceProvider.register("login_service");
    }

    /**
     * Has no local behaviour: without a redirector the callback is never invoked, so a caller
     * waiting on it gets no answer.
     */
    @Override
    public void changeSKEY(ILoginService.IChangeSkeyCallback iChangeSkeyCallback) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25134, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this, iChangeSkeyCallback);
        }
    }

    /**
     * Only sends the user logout broadcast through ThirdPartyAccountManager; unlike
     * logoutMainAccount it does not go through AccountLogoutManager.
     */
    @Override
    public void deleteMainAccount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25134, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, this);
            return;
        }
        ThirdPartyAccountManager.sendUserLogoutBroadcast();
    }

    @Override
    public void deleteQQAccount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25134, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, this);
            return;
        }
        ThirdPartyAccountManager.logoutQqAccount();
    }

    @Override
    public void deleteWXAccount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25134, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, this);
            return;
        }
        ThirdPartyAccountManager.logoutWxAccount();
    }

    /**
     * True only when the global log-off state in LogOffPrefs is set and this user has no flag set
     * yet. Example: isLogOff true and getFlag("u1") false gives true; after
     * pluginUserLogOffComplete("u1") sets the flag, the same call gives false.
     */
    @Override
    public boolean isUserLogOff(String userId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25134, (short) 15);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 15, this, userId);
        }
        LogOffPrefs logOffPrefs = LogOffPrefs.INSTANCE;
        return logOffPrefs.isLogOff() && !logOffPrefs.getFlag(userId);
    }

    @Override
    public void logoutMainAccount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25134, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, this);
            return;
        }
        AccountLogoutManager.logoutCurrentUser();
    }

    @Override
    public void pluginUserLogOffComplete(String userId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25134, (short) 16);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 16, this, userId);
            return;
        }
        // Sets the per-user flag that makes later isUserLogOff calls for this user return false.
        LogOffPrefs.INSTANCE.setFlag(userId, true);
    }

    /**
     * Replaces any earlier subscription: the old subscriber is destroyed through
     * unSubscribeLoginEvent before the new one is stored and registered with LoginHelper. Calling
     * this twice therefore leaves only the second callback attached through this service.
     */
    @Override
    public void subscribeLoginEvent(final ILoginService.ILoginEventCallback iLoginEventCallback) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25134, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, this, iLoginEventCallback);
            return;
        }
        LoginEventSubscriber loginEventSubscriber = this.myLoginSubscriber;
        if (loginEventSubscriber != null) {
            this.unSubscribeLoginEvent();
        }
        // The field is set before LoginHelper sees the subscriber, so a later
        // unSubscribeLoginEvent finds this exact instance.
        loginEventSubscriber = new LoginEventSubscriber(iLoginEventCallback);
        this.myLoginSubscriber = loginEventSubscriber;
        LoginHelper.subscribeLoginEvent(loginEventSubscriber);
    }

    @Override
    public void triggerLogin(ILoginService.ILoginCallback iLoginCallback) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25134, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, iLoginCallback);
            return;
        }
        // Delegates with supportType 0 and a null bossFrom; the next overload then adds pageType
        // -1.
        this.triggerLogin(0, null, iLoginCallback);
    }

    /**
     * Passes a Runnable, the source string and the current activity from ActivityMonitor to
     * LoginAssistant.checkLoginOrRun. When that Runnable runs, the plugin gets onLoginSuccess;
     * this path has no cancel or failure report. iLoginCallback must be non-null, since run()
     * calls it without a check.
     */
    @Override
    public void triggerWxOrQqOnly(final ILoginService.ILoginCallback iLoginCallback, String source) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25134, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this, iLoginCallback, source);
            return;
        }
        LoginAssistant.checkLoginOrRun(new Runnable() {
            {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25132, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, this, PluginLoginService.this, iLoginCallback);
                }
            }

            @Override
            public void run() {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25132, (short) 2);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 2, this);
                    return;
                }
                iLoginCallback.onLoginSuccess();
            }
        }, source, ActivityMonitor.getCurrentActivity());
    }

    /**
     * With no current subscriber this does nothing; otherwise it destroys the subscriber and
     * clears the field, so a repeated call is also a no-op.
     */
    @Override
    public void unSubscribeLoginEvent() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25134, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, this);
            return;
        }
        LoginEventSubscriber loginEventSubscriber = this.myLoginSubscriber;
        if (loginEventSubscriber != null) {
            loginEventSubscriber.destroy();
            this.myLoginSubscriber = null;
        }
    }

    /**
     * Fills in pageType -1 and forwards to the four-argument overload.
     */
    @Override
    public void triggerLogin(int supportType, String bossFrom, ILoginService.ILoginCallback iLoginCallback) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25134, (short) 5);
        if (iPatchRedirector != null) {
            // This redirect passes its arguments as an explicit Object array, unlike the other
            // methods here.
            iPatchRedirector.redirect((short) 5, new Object[]{this, supportType, bossFrom, iLoginCallback});
            return;
        }
        this.triggerLogin(supportType, bossFrom, -1, iLoginCallback);
    }

    /**
     * Builds a LoginHelper.LoginRequest2 around a new subscriber that maps LoginHelper outcomes
     * onto the plugin callback. Both cancel variants become onLoginCancel, and the failure and
     * success messages are dropped. The callback may be null, so every handler checks it.
     */
    @Override
    public void triggerLogin(int supportType, String bossFrom, int pageType, final ILoginService.ILoginCallback iLoginCallback) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25134, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, supportType, bossFrom, pageType, iLoginCallback);
            return;
        }
        AbsLoginSubscriber absLoginSubscriber = new AbsLoginSubscriber() {
            {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25131, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, this, PluginLoginService.this, iLoginCallback);
                }
            }

            @Override
            public void onLoginCancel() {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25131, (short) 3);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 3, this);
                    return;
                }
                ILoginService.ILoginCallback callback = iLoginCallback;
                if (callback != null) {
                    callback.onLoginCancel();
                }
            }

            @Override
            public void onLoginCancelWithoutLogin() {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25131, (short) 4);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 4, this);
                    return;
                }
                ILoginService.ILoginCallback callback = iLoginCallback;
                if (callback != null) {
                    callback.onLoginCancel();
                }
            }

            @Override
            public void onLoginFailure(String msg) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25131, (short) 5);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 5, this, msg);
                    return;
                }
                ILoginService.ILoginCallback callback = iLoginCallback;
                if (callback != null) {
                    callback.onLoginFailure();
                }
            }

            @Override
            public void onLoginSuccess(String msg) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25131, (short) 2);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 2, this, msg);
                    return;
                }
                ILoginService.ILoginCallback callback = iLoginCallback;
                if (callback != null) {
                    callback.onLoginSuccess();
                }
            }
        };
        // The request carries supportType, bossFrom and pageType unchanged from the caller; the
        // defaults come from the shorter overloads.
        LoginHelper.startLoginRequest(new LoginHelper.LoginRequest2(absLoginSubscriber).setSupportType(supportType).setBossFrom(bossFrom).setPageType(pageType));
    }

    @Override
    public String invoke(String command, HashMap<String, String> params, IRuntimeService.IRuntimeResponse iRuntimeResponse) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25134, (short) 2);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 2, this, command, params, iRuntimeResponse);
        }
        return null;
    }

    public PluginLoginService() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25134, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean stringOnly() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25134, (short) 3);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 3, this);
        }
        return false;
    }

    /**
     * Forwards login success, failure, cancel and logout events to the plugin's
     * ILoginEventCallback. isUnsubscribeAtOnce returns false, and release happens through destroy
     * in unSubscribeLoginEvent. Being an inner class, it also keeps a reference to the enclosing
     * service.
     */
    public class LoginEventSubscriber extends AbsLoginSubscriber {
        /**
         * Public and mutable; it stays null when the constructor is redirected, and every handler
         * checks it for null.
         */
        public ILoginService.ILoginEventCallback callback;

        public LoginEventSubscriber(ILoginService.ILoginEventCallback iLoginEventCallback) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25133, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, this, PluginLoginService.this, iLoginEventCallback);
                return;
            }
            this.callback = iLoginEventCallback;
        }

        @Override
        public boolean isUnsubscribeAtOnce() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25133, (short) 7);
            if (iPatchRedirector != null) {
                return (Boolean) iPatchRedirector.redirect((short) 7, this);
            }
            return false;
        }

        @Override
        public void onLoginCancel() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25133, (short) 5);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 5, this);
                return;
            }
            if (this.callback != null) {
                this.callback.onLoginCancel();
            }
        }

        /**
         * Reported as a plain cancel, so the plugin cannot tell this case from onLoginCancel.
         */
        @Override
        public void onLoginCancelWithoutLogin() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25133, (short) 6);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 6, this);
                return;
            }
            if (this.callback != null) {
                this.callback.onLoginCancel();
            }
        }

        @Override
        public void onLoginFailure(String msg) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25133, (short) 4);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 4, this, msg);
                return;
            }
            if (this.callback != null) {
                this.callback.onLoginFailure();
            }
        }

        /**
         * Logout has no counterpart in triggerLogin's per-request subscriber, so plugins learn of
         * it only through subscribeLoginEvent.
         */
        @Override
        public void onLoginOut(String msg) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25133, (short) 3);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 3, this, msg);
                return;
            }
            if (this.callback != null) {
                this.callback.onLoginOut();
            }
        }

        @Override
        public void onLoginSuccess(String msg) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25133, (short) 2);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 2, this, msg);
                return;
            }
            if (this.callback != null) {
                this.callback.onLoginSuccess();
            }
        }
    }
}
