/*
 * Static navigation entry points for the personal center: each method resolves a destination
 * (router path, web page, Hippy bridge call or helper page) and starts it. Pages that need an
 * account check login state first and, if it is missing, start a login whose subscriber retries or
 * continues the navigation on success. Several methods delegate in chains, e.g. openDefaultPrivacy
 * to openPrivacyPage to openPrivacyWebPage. Every method except openMyFollow first asks
 * PatchRedirectCenter for a redirector under id 15609 and its own index; when one exists the call
 * is passed to it and the body is skipped.
 */
package com.tencent.news.ui.my.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.chain.ChainCallback;
import com.tencent.news.config.RedDotManager;
import com.tencent.news.hippy.api.HippyApiBridge;
import com.tencent.news.l3.privacy.PrivacyStringRes;
import com.tencent.news.managers.favor.FavorManager;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.ui.my.topcontainer.TopContainerView;
import com.tencent.news.ui.privacy_setting.PermissionPrivacyTextHelper;
import com.tencent.news.user.UserColorRes;
import com.tencent.news.user.growth.flex.FlexHelper;
import com.tencent.news.user.growth.redpacket.RedpacketHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.webview.utils.WebBrowserIntent;

import rx.functions.Action0;

public class MyCenterNavigator {
    public static void openComplaint(Context context) {
        // Each index is used by exactly one method of this class, so two methods never share a
        // redirector slot.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15609, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, context);
            return;
        }
        // Either a valid QQ or Wx cookie or a phone login is enough here, a looser test than
        // isLoggedIn used elsewhere.
        if (!UserInfoManager.isQqOrWxCookieValid() && !UserInfoManager.isPhoneLoggedIn()) {
            LoginHelper.loginWithType(40, new AbsLoginSubscriber() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15600, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, context);
                    }
                }

                @Override
                public void onLoginSuccess(String str) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15600, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this, str);
                        return;
                    }
                    // Re-enters openComplaint, so the login check runs again against the new state
                    // before routing.
                    MyCenterNavigator.openComplaint(context);
                }
            });
            return;
        }
        // Reached only when one of the two login checks passed.
        RouterFacade.requestFromString(context, "/settings/complaint").start();
    }

    public static void openFavorites(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15609, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, context);
            return;
        }
        // No login check happens at this level; the route opens for any caller.
        RouterFacade.requestFromString(context, "/user/my/favor/list").start();
    }

    public static void openFeedback(@NonNull final Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15609, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, context);
            return;
        }
        // Feedback is gated on isLoggedIn, a different test from the cookie-or-phone check in
        // openComplaint.
        if (isLoggedIn()) {
            // Routes to the feedback screen with the submission address under GOTO_URL; the chain
            // callback receives the outcome of the route request.
            RouterFacade.requestFromString(context, "/settings/feedback").putExtra("GOTO_URL", "https://h5.aisee.qq.com/submit").withCallback(new ChainCallback() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15601, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                public void handleIntent(@Nullable Intent intent) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15601, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this, intent);
                    }
                }

                @Override
                public void onError(Throwable th) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15601, (short) 3);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 3, this, th);
                        return;
                    }
                    // A failed route shows a toast saying the page failed to load, with duration
                    // argument 0.
                    ToastHelper2.getInstance().showFor("页面加载失败，请稍后重试", 0);
                }

                @Override
                public void onSuccess(@Nullable Object result) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15601, (short) 4);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 4, this, result);
                        return;
                    }
                    // The result is cast to Intent before being passed on, so onSuccess expects
                    // the router to deliver an Intent or null.
                    handleIntent((Intent) result);
                }
            }).start();
        } else {
            // Without a login, a plain login starts, and feedback is retried on success by calling
            // openFeedback again, which re-checks isLoggedIn.
            LoginHelper.login(new AbsLoginSubscriber() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15602, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, context);
                    }
                }

                @Override
                public void onLoginSuccess(String str) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15602, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this, str);
                        return;
                    }
                    MyCenterNavigator.openFeedback(context);
                }
            });
        }
    }

    public static void openJiFenPage(Context context, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15609, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, context, str);
            return;
        }
        // The sign page needs only a valid QQ or Wx cookie; str is passed to FlexHelper unchanged.
        if (UserInfoManager.isQqOrWxCookieValid()) {
            FlexHelper.openSignPage(context, str);
        } else {
            // The subscriber captures both context and str, since the sign page needs them after
            // login.
            LoginHelper.loginWithHint(17, "jiFen", new AbsLoginSubscriber() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15608, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, context, str);
                    }
                }

                @Override
                public void onLoginSuccess(String str2) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15608, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this, str2);
                        return;
                    }
                    // Opens the sign page directly without re-checking the cookie, unlike the
                    // retrying subscribers in this class.
                    FlexHelper.openSignPage(context, str);
                }
            });
        }
    }

    public static void openNewsDetailUrl(Context context, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15609, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, context, str);
            return;
        }
        // A null or empty URL opens nothing.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        Bundle bundle = new Bundle();
        Item item = new Item();
        // The URL gets night-mode parameters added by ThemeSettingsHelper before use.
        String appendNightModeParam = ThemeSettingsHelper.getInstance().appendNightModeParam(str);
        // The processed URL must be non-null and contain a non-whitespace character; an all-space
        // result trims to length 0 and is dropped silently.
        if (appendNightModeParam != null && appendNightModeParam.trim().length() > 0) {
            item.setUrl(appendNightModeParam);
            // The Item travels as a Parcelable in the bundle, with flags marking the user-center
            // origin and turning off sharing.
            bundle.putParcelable("com.tencent.news.detail", item);
            bundle.putBoolean("if_from_user_center", true);
            bundle.putBoolean("is_share_support", false);
            RouterFacade.requestFromString(context, "/newsdetail/web/item/detail").withExtras(bundle).start();
        }
    }

    public static void openPrivacyPage(Context context, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15609, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, context, str);
            return;
        }
        // Titles the page with the PrivacyStringRes.privacyMore string, read from the caller's
        // context resources.
        openPrivacyWebPage(context, str, context.getResources().getString(PrivacyStringRes.privacyMore));
    }

    public static void openPrivacyWebPage(Context context, String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15609, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, context, str, str2);
            return;
        }
        // Shared route for the privacy helpers: URL and title go as the extras url and title;
        // neither is checked for null here.
        RouterFacade.requestFromString(context, "/privacy_web_page").putExtra("url", str).putExtra("title", str2).start();
    }

    public static void openPushedList(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15609, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, context);
            return;
        }
        // Logged-in users go straight to the pushed-list route.
        if (isLoggedIn()) {
            RouterFacade.requestFromString(context, "/user/my/pushed/list").start();
        } else {
            // Otherwise login starts with a hint from UserColorRes; success re-calls
            // openPushedList, which re-checks isLoggedIn before routing.
            LoginHelper.loginWithTypeAndHint(80, new AbsLoginSubscriber() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15607, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, context);
                    }
                }

                @Override
                public void onLoginSuccess(String str) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15607, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this, str);
                        return;
                    }
                    MyCenterNavigator.openPushedList(context);
                }
            }, AppUtil.getAppContext().getResources().getString(UserColorRes.userColorId08));
        }
    }

    public static void openSettings(Context context, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15609, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, context, z);
            return;
        }
        // z is forwarded as the fromFullScreenLogin extra, and a fixed intent flag value is added
        // to the request.
        RouterFacade.requestFromString(context, "/settings/list").addFlags(67108864).putExtra("fromFullScreenLogin", z).start();
    }

    public static void openSettingsPage(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15609, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, context);
            return;
        }
        // Delegates with fromFullScreenLogin set to false.
        openSettings(context, false);
    }

    public static void syncFavoritesThenOpen(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15609, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, context);
            return;
        }
        // Hands FavorManager.runIfLoggedIn two actions: one opens the favorites entry directly,
        // the other is a LoginRedirectAction that logs in first and opens the same entry through
        // LoginSuccessHandler. Both paths end at openFavoriteEntry with this context.
        FavorManager.runIfLoggedIn(new Action0() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15604, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, context);
                }
            }

            @Override
            public void call() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15604, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                MyCenterNavigator.openFavoriteEntry(context);
            }
        }, new LoginRedirectAction(context));
    }

    public static void showRedPacketEntry(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15609, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, context);
            return;
        }
        // Opens the red packet page, then asks RedDotManager to refresh dot 20; the refresh runs
        // after the open call returns.
        RedpacketHelper.openRedpacketPage(context);
        RedDotManager.getInstance().refreshDot(20);
    }

    public static void openDefaultPrivacy(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15609, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, context);
            return;
        }
        // The privacy URL comes from PermissionPrivacyTextHelper; openPrivacyPage adds the title
        // and openPrivacyWebPage routes.
        openPrivacyPage(context, PermissionPrivacyTextHelper.getPrivacyUrl());
    }

    public static void openFavoriteEntry(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15609, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, context);
            return;
        }
        // Direct calls and both favorites login paths funnel through here to openFavorites.
        openFavorites(context);
    }

    public static void openHippyHome(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15609, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, context);
            return;
        }
        // The HippyApiBridge instance comes from Services.callMayNull and is handed to
        // openHippyModule, which shows the page for this context.
        Services.callMayNull(HippyApiBridge.class, hippyApiBridge -> openHippyModule(context, hippyApiBridge));
    }

    public static void openHippyModule(Context context, HippyApiBridge hippyApiBridge) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15609, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, context, hippyApiBridge);
            return;
        }
        // The bridge is dereferenced without a null check, so callers must pass a non-null
        // instance.
        hippyApiBridge.onPageShow(context);
    }

    public static void openHippySettings(Context context, HippyApiBridge hippyApiBridge) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15609, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, context, hippyApiBridge);
            return;
        }
        // Only marks the Hippy page for this context as not visible; nothing is routed.
        hippyApiBridge.setPageVisible(context, false);
    }

    public static void openHistory(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15609, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, context);
            return;
        }
        // Plain route with no login check.
        RouterFacade.requestFromString(context, "/user/my/history/list").start();
    }

    public static boolean isLoggedIn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15609, (short) 13);
        if (redirector != null) {
            // The redirector's Object result is cast to Boolean and unboxed.
            return (Boolean) redirector.redirect((short) 13);
        }
        // Logged in means the user info reports its main account as available; openFeedback,
        // openPushedList and openMyCenter rely on this.
        return UserInfoManager.getUserInfo().isMainAvailable();
    }

    public static void openMyCenter(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15609, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, context);
            return;
        }
        // A logged-in user gets the Hippy page hidden and then a new TopContainerView published on
        // the default RxBus, in that order.
        if (isLoggedIn()) {
            Services.callMayNull(HippyApiBridge.class, hippyApiBridge -> openHippySettings(context, hippyApiBridge));
            RxBus.getDefault().publish(new TopContainerView());
            return;
        }
        // Otherwise login starts with a hint from UserColorRes; on success the page is only hidden
        // and no TopContainerView is published.
        LoginHelper.loginWithTypeAndHint(6, new AbsLoginSubscriber() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15603, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, context);
                }
            }

            // Helper on the anonymous subscriber; its redirector call passes the arguments without
            // the subscriber itself, unlike the other members here.
            public void hideHippyPage(Context pageContext, HippyApiBridge hippyApiBridge) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15603, (short) 3);
                if (redirector1 != null) {
                    redirector1.redirect((short) 3, pageContext, hippyApiBridge);
                    return;
                }
                hippyApiBridge.setPageVisible(pageContext, false);
            }

            @Override
            public void onLoginSuccess(String str) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15603, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, str);
                    return;
                }
                Services.callMayNull(HippyApiBridge.class, hippyApiBridge -> hideHippyPage(context, hippyApiBridge));
            }
        }, AppUtil.getAppContext().getResources().getString(UserColorRes.userColorId07));
    }

    public static void openUserAgreement(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15609, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, context);
            return;
        }
        // URL comes from PrivacyService.getPrivacyPolicyUrl via Services.getMayNull, with the
        // ResourceIdBlockB.resIdC010 string as title.
        openPrivacyWebPage(context, Services.getMayNull(PrivacyService.class, PrivacyService::getPrivacyPolicyUrl), context.getResources().getString(ResourceIdBlockB.resIdC010));
    }

    public static void openWebPage(Context context, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15609, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, context, str);
            return;
        }
        // Bypasses the router and starts the web browser activity directly from the given context,
        // with refresh and sharing both turned off.
        context.startActivity(new WebBrowserIntent.Builder(context).url(str).needRefresh(false).shareSupported(false).build());
    }

    public static void openPrivacyPolicy(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15609, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, context);
            return;
        }
        // Uses PrivacyService.getPolicyUrl and the privacyConfirm title, appending ?_ver= plus
        // whole seconds since the epoch: e.g. 1,234,567 ms becomes ?_ver=1234. Integer division
        // drops milliseconds, so calls within the same second produce the same URL.
        openPrivacyWebPage(context, Services.getMayNull(PrivacyService.class, PrivacyService::getPolicyUrl) + "?_ver=" + (System.currentTimeMillis() / 1000), context.getResources().getString(PrivacyStringRes.privacyConfirm));
    }

    public static void openMyFollow(Context context) {
        // The only method here with no redirector lookup; it always routes straight to the follow
        // list.
        RouterFacade.requestFromString(context, "/user/my/focus/list").start();
    }
}
