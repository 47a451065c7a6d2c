/*
 * Runs Weixin login through one shared helper. prepareLogin first logs out any account that
 * QQUserInfoCache reports as logged in, then routes to the Weixin share page with flags inherited
 * from BaseLoginHelper, reports the click and hides loading. logout clears main-account and stored
 * Weixin state after the base logout.
 */
package com.tencent.news.oauth.weixin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.news.oauth.AccountLogoutManager;
import com.tencent.news.oauth.MainAccountHelper;
import com.tencent.news.oauth.cache.QQUserInfoCache;
import com.tencent.news.oauth.common.BaseLoginHelper;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.api.PropertyReporter;
import com.tencent.news.startup.utils.SchemeFromHolder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;

public class WeixinLoginHelper extends BaseLoginHelper {

    public static WeixinLoginHelper instance = null;

    public Context context = AppUtil.getGlobalApplication();

    /**
     * Creates the helper on the first call; later calls return that same object.
     */
    public static synchronized WeixinLoginHelper getInstance() {
        if (instance == null) {
            synchronized (WeixinLoginHelper.class) {
                if (instance == null) {
                    instance = new WeixinLoginHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Returns an empty string only for a null bundle; a bundle without the key yields null, which
     * is passed on to the route unchanged.
     */
    public final String getWxAuthCode(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        return bundle.getString("wxAuthCode");
    }


    @Override
    public void logout(int reportSource) {
        super.logout(reportSource);
        MainAccountHelper.logoutByType(1);
        WeixinSpHelper.clearLoginCache();
    }

    @Override
    public void prepareLogin(Activity activity, Bundle extra) {
        super.prepareLogin(activity, extra);
        if (QQUserInfoCache.getInstance().isLoggedIn()) {
            // Records in the login state that the existing account is being logged out as part of
            // this login, before logging it out.
            putLoginBoolean("logout_main_account_before_login_in", true);
            AccountLogoutManager.logoutWithTipFlag(0, true);
        }

        LogUtils.logInfo("AbsBaseLoginHelper", "开始登录 start login: weixin");

        // The context is the application rather than an Activity, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start the target screen.
        RouterFacade.requestFromString(context, "/share/wx")
            .withInt("tencent_news_do_something_with_weixin", 32)
            .withBoolean("isQrCodeLogin", isQrCodeLogin)
            .withBoolean("isQuickLogin", isQuickLogin)
            .withString("wxAuthCode", getWxAuthCode(extra))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigate();
        Services.callMayNull(PropertyReporter.class, WeixinLoginHelper::reportLoginClick);
        SchemeFromHolder.setSchemeFrom("login");

        hideLoading();

    }

    @Override
    public String getLoginDetailType() {
        // Separates scan-code login from ordinary login using the isQrCodeLogin flag from the base
        // class.
        return isQrCodeLogin ? "wx_scan_code" : "wx_normal";
    }

    public static void reportLoginClick(final PropertyReporter reporter) {
        reporter.reportDetail("boss_login_wx_sso_click", null, null);
    }

    @Override
    public void startLogin(Activity activity, boolean isAutoLogin) {
    }

    @Override
    public String getQuickLoginValue() {
        return "wx";
    }
}
