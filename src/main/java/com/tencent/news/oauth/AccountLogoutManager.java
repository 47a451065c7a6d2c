/*
 * Logs a user out of one login type, given as the integer codes 0, 1, 4 or 6, or out of whichever
 * type MainAccountHelper reports as the main account. Every entry point funnels into logoutUser.
 * It checks the login state, clears the news token, does main-account cleanup, wipes cookies,
 * broadcasts a list refresh, and finally hands off to the type's BaseLoginHelper. The static
 * skipLogoutTip flag is shared state: callers set it before logging out, and showLogoutTipIfNeeded
 * consumes it to suppress one logout toast.
 */
package com.tencent.news.oauth;

import android.content.Intent;

import com.tencent.news.oauth.backup.LastLoginManager;
import com.tencent.news.oauth.common.BaseLoginHelper;
import com.tencent.news.oauth.newstoken.NewsTokenManager2;
import com.tencent.news.oauth.oem.huawei.HuaweiUserInfoImpl;
import com.tencent.news.oauth.phone.PhoneUserInfoImpl;
import com.tencent.news.oauth.phone.bind.BindAccountHelper;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.oauth.cache.QQUserInfoCache;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.api.PropertyReporter;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.webview.api.QNCookieManager;
import com.tencent.news.webview.api.QNCookieSyncManager;

import java.util.Properties;

/**
 * <p>
 * 用户主动/强制登出逻辑处理。<br/>
 * </p>
 */
public class AccountLogoutManager {

    /* 是否跳过登出的toast */
    public static boolean skipLogoutTip = false;

    /**
     * Each type is checked against its own store: 0 and 1 read the QQ and WX login state, 4 checks
     * availability and 6 checks the phone login. Any other code returns false, so logoutUser
     * ignores it.
     */
    public static boolean isLoggedIn(int type) {
        if (type == 0) {
            return QQUserInfoCache.getInstance().isLoggedIn();
        } else if (type == 1) {
            return WeixinSpHelper.getOAuth().hasLogin();
        } else if (type == 4) {
            return HuaweiUserInfoImpl.getInstance().isAvailable();
        } else if (type == 6) {
            return PhoneUserInfoImpl.INSTANCE.isLogin();
        }
        return false;
    }


    /**
     * 执行用户QQ/WX等账号登出。
     *
     * @param isManual 标记是否为主动登出。
     */
    public static void logoutUser(final int type, final boolean isManual) {

        // A type that is not logged in does nothing. clearCookiesAndRefresh is skipped too, so a
        // skipLogoutTip set by the caller is not consumed and still applies to the next logout
        // that gets that far.
        if (!isLoggedIn(type)) {
            return;
        }

        final BaseLoginHelper loginHelper = LoginHelper.getLoginHandler(type);
        // With no handler for the type there is no cleanup at all, not even the token logout
        // below.
        if (loginHelper == null) {
            return;
        }

        NewsTokenManager2.logout();
        LastLoginManager.onLoginTypeChanged(type);

        // 仅对主账号进行相关业务处理
        if (MainAccountHelper.getLoginType() == type) {
            RecommendRefreshUtils.refreshWhenLogOut();
            // Passing null clears the guest info; saveGuestInfo accepts null even when the main
            // account is no longer available.
            GuestInfoCache.saveGuestInfo(null);
            BindAccountHelper.INSTANCE.refreshBindState(type);
        }

        // 不管是否为主账号，清理cookies等场景应执行。
        clearCookiesAndRefresh();

        // The manual flag is stored on the helper before logout(type) runs, so the helper can read
        // it while logging out.
        loginHelper.putLoginBoolean("isManual", isManual);
        loginHelper.logout(type);
    }

    public static void clearCookiesAndRefresh() {
        QNCookieSyncManager cookieSyncManager = QNCookieSyncManager.createInstance(
                AppUtil.getGlobalApplication());
        QNCookieManager.getInstance().removeAllCookie();
        cookieSyncManager.sync();

        // 通知刷新新闻列表
        BroadcastUtil.sendBroadcastSafely(AppUtil.getGlobalApplication(),
                new Intent("focus_refresh_news_list"));

        // Runs after cookies are removed and the refresh is broadcast, so the toast or flag reset
        // happens once per completed logout.
        showLogoutTipIfNeeded();
    }

    public static void showLogoutTipIfNeeded() {
        // skipLogoutTip is one-shot: when set, the toast is skipped and the flag goes back to
        // false, so the next logout shows resId05 again.
        if (!skipLogoutTip) {
            String strOK = AppUtil.getGlobalApplication().getResources().getString(ResIds.resId05);
            ToastHelper2.getInstance().showLegacy(strOK);
        } else {
            skipLogoutTip = false;
        }
    }


    /************************************ 登出接口 *********************************************************************/

    /**
     * 自动登出
     */
    public static void logoutAutomatic(int loginType) {
        logoutUser(loginType, false);
    }

    public static void logoutWithTipFlag(int type, boolean tip) {
        // 保存标记
        LogUtils.logInfo("AccountLogoutManager", "logout " + type);
        // A true tip means skip the toast, since it is copied straight into skipLogoutTip.
        skipLogoutTip = tip;
        logoutAutomatic(type);
    }

    public static void logoutManual(int loginType) {
        logoutUser(loginType, true);
    }

    /**
     * 退出当前账号
     */
    public static void logoutCurrentUser() {
        logoutCurrent(false, false);
    }

    public static void logoutCurrentUserWithFlag(boolean skipLogoutTip) {
        logoutCurrent(skipLogoutTip, false);
    }

    public static void logoutCurrent(boolean logoutTip, boolean isManual) {
        // 保存标记
        skipLogoutTip = logoutTip;

        // Both branches read the main login type at call time; isManual only decides the flag
        // handed to the login helper.
        if (isManual) {
            logoutUser(MainAccountHelper.getLoginType(), true);
        } else {
            logoutAutomatic(MainAccountHelper.getLoginType());
        }
    }

    public static void reportLogoutBySuidChange(PropertyReporter reporter) {
        Properties properties = new PropertiesSafeWrapper();

        // suid切换打点
        properties.put("user_suid", SuidFetcher.getInstance().getSuid());
        reporter.reportWithProps("logoutBySuidChange", properties);
    }

    public static void showLogoutToast() {
        //吐司提示
        ToastHelper2.getInstance().showWithDuration(AppUtil.getString(ResIds.resId16), 1);
    }

    public static void onSuidChanged(int state) {
        if (UserInfoManager.getUserInfo().isMainAvailable()) {
            // Only state 1 with an available main account logs out. The usual toast is suppressed
            // through the flag and replaced by the resId16 toast posted 3000 ms later.
            if (state == 1) {
                LogUtils.logInfo("AccountLogoutManager", "后台通知suid改变，退出用户账号");
                //登出时打点
                Services.callMayNull(PropertyReporter.class, reporter -> reportLogoutBySuidChange(reporter));
                //退出登录，不显示注销toast
                AccountLogoutManager.logoutCurrentUserWithFlag(true);
                //吐司提示
                TaskBridge.getDispatcher().postDelayed(() -> showLogoutToast(), 3000L);
            }
        }
    }

}
