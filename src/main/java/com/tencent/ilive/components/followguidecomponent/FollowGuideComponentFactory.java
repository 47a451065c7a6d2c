/*
 * Builds the user follow guide component and gives it a host that routes its requests to shared
 * services. build() first caches six services in public fields, three from getThirdService() and
 * three from getFirstService(). It then creates UserFollowGuideComponentImpl and passes it an
 * anonymous UserFollowGuideHost whose methods read those fields when called. Each constructor and
 * method checks PatchRedirectCenter for a redirector under id 14254 or 14253 and, if one exists,
 * returns through it instead.
 */
package com.tencent.ilive.components.followguidecomponent;

import android.content.Context;

import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.falco.base.libapi.login.NoLoginObserver;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.FollowClickParams;
import com.tencent.ilive.userfollowguidecomponent.UserFollowGuideComponentImpl;
import com.tencent.ilive.userfollowguidecomponent_interface.UserFollowGuideHost;
import com.tencent.ilivesdk.minicardservice_interface.FollowStatusCallback;
import com.tencent.ilivesdk.minicardservice_interface.MiniCardFollowCallback2;
import com.tencent.ilivesdk.usercardservice_interface.UserCardService;
import com.tencent.ilivesdk.userfollowservice_interface.UserFollowService;
import com.tencent.ilivesdk.userminicardservice_interface.UserMiniCardService;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class FollowGuideComponentFactory extends BaseComponentBuilder {
    /**
     * These six fields are set only by build(), just before the host is created. The host reads
     * them on every call instead of keeping copies, so overwriting a field after build() changes
     * what the component gets.
     */
    public UserFollowService userFollowService;
    public UserCardService userCardService;
    public ToastService toastUtil;
    public LogInterface logger;
    public LoginService loginService;
    public UserMiniCardService userMiniCardService;

    public FollowGuideComponentFactory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14254, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14254, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        userCardService = getThirdService().getService(UserCardService.class);
        userFollowService = getThirdService().getService(UserFollowService.class);
        toastUtil = getFirstService().getService(ToastService.class);
        loginService = getFirstService().getService(LoginService.class);
        logger = getFirstService().getService(LogInterface.class);
        userMiniCardService = getThirdService().getService(UserMiniCardService.class);

        UserFollowGuideComponentImpl impl = new UserFollowGuideComponentImpl();
        impl.setService(new UserFollowGuideHost() {
            {
                // Index 1 of id 14253 covers this initializer and receives the outer factory.
                // Indexes 2 to 8 map to the host methods in an order unrelated to declaration; for
                // example, isLogin is 8 and openMiniCard is 7.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14253, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, FollowGuideComponentFactory.this);
                }
            }

            @Override
            public LogInterface getLogger() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14253, (short) 2);
                if (redirector != null) {
                    return (LogInterface) redirector.redirect((short) 2, this);
                }
                // Unlike the barrage host, these getters return cached fields instead of looking
                // the service up again.
                return logger;
            }

            @Override
            public ToastService getToastUtil() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14253, (short) 3);
                if (redirector != null) {
                    return (ToastService) redirector.redirect((short) 3, this);
                }
                return toastUtil;
            }

            @Override
            public boolean isLogin() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14253, (short) 8);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 8, this);
                }
                // A guest counts as not logged in: the login service is told through notifyNoLogin
                // with reason GUEST and false is returned. Any other user gets true with no
                // notification, so each call by a guest sends one notification.
                if (loginService.isGuest()) {
                    loginService.notifyNoLogin(NoLoginObserver.NoLoginReason.GUEST);
                    return false;
                }
                return true;
            }

            @Override
            public void openMiniCard(Context context, MiniCardUidInfo userInfo, String from) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14253, (short) 7);
                if (redirector != null) {
                    redirector.redirect((short) 7, this, context, userInfo, from);
                    return;
                }

                // Opening the card is passed unchanged to userMiniCardService, with context, user
                // info and source string as given.
                userMiniCardService.openCard(context, userInfo, from);

            }

            @Override
            public void bindMiniCardService(FollowClickParams userInfo, FollowStatusCallback callback) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14253, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, userInfo, callback);
                    return;
                }
                // Nothing is bound locally; the params and callback go straight to
                // userFollowService.queryFollowStatus, which answers through the callback.
                userFollowService.queryFollowStatus(userInfo, callback);
            }

            @Override
            public void fetchUserCard(String uid, UserCardService.UserCardCallback callback) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14253, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, uid, callback);
                    return;
                }
                // The card info for uid reaches the caller only through the callback, never as a
                // return value.
                userCardService.queryUserCardInfo(uid, callback);
            }

            @Override
            public void loadMiniCard(MiniCardUidInfo userInfo, MiniCardFollowCallback2 callback) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14253, (short) 6);
                if (redirector != null) {
                    redirector.redirect((short) 6, this, userInfo, callback);
                    return;
                }
                // This uses the follow service as well, but through queryMiniCardFollowStatus with
                // a MiniCardFollowCallback2, separately from the query in bindMiniCardService.
                userFollowService.queryMiniCardFollowStatus(userInfo, callback);
            }
        });
        // The returned component holds the host, and the host, as an inner class, holds this
        // factory, whose fields it reads.
        return impl;
    }
}
