/*
 * Builds one "beacon_all_login_type" report describing every login the app tracks and sends it
 * through ReportSender. Each account flag is written as "1" or "0", with expiry flags taken from
 * MainAccountHelper and presence flags from each account's cache, and token status from
 * NewsTokenManager is merged in last. After sending, QqLoginReporter gets a separate chance to
 * report QQ login status.
 */
package com.tencent.news.oauth.boss;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.cache.QQUserInfoCache;
import com.tencent.news.oauth.newstoken.NewsTokenManager;
import com.tencent.news.oauth.phone.PhoneUserInfoImpl;
import com.tencent.news.oauth.qq.QqLoginReporter;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.oauth.MainAccountHelper;
import com.tencent.news.report.ReportSender;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

public class BossLoginReporter {
    public static void reportAllLoginType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34335, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        PropertiesSafeWrapper propertiesSafeWrapper = new PropertiesSafeWrapper();
        propertiesSafeWrapper.put("login_type", UserInfoManager.getDefaultLoginType());
        // Reads 1 only when QQ is the main login type, logged in, and either QQ expiry flag is
        // set.
        propertiesSafeWrapper.put("qq_login_expired", MainAccountHelper.isQqMainAccountReady() ? "1" : "0");
        // isWeiXinLoginValid returns true when the WeChat refresh token is marked expired, so this
        // key reads 1 in exactly that case.
        propertiesSafeWrapper.put("weixin_login_expired", MainAccountHelper.isWeiXinLoginValid() ? "1" : "0");
        // Unlike qq_login_expired, this flag comes straight from the QQ cache, whatever the main
        // account type.
        propertiesSafeWrapper.put("force_wt_login_expired", QQUserInfoCache.getInstance().isWtLoginExpired() ? "1" : "0");
        propertiesSafeWrapper.put("wx_id", WeixinSpHelper.getOAuth().hasLogin() ? "1" : "0");
        propertiesSafeWrapper.put("qq_id", TextUtils.isEmpty(UserInfoManager.getCachedQQUserId()) ? "0" : "1");
        propertiesSafeWrapper.put("huawei_id", TextUtils.isEmpty(UserInfoManager.getHuaweiEncodedUin()) ? "0" : "1");
        propertiesSafeWrapper.put("phone_id", PhoneUserInfoImpl.INSTANCE.isLogin() ? "1" : "0");
        propertiesSafeWrapper.put("main_login", UserInfoManager.getLoginTypeIfAvailable());
        // putAll runs after the fixed keys, so a token-status entry with the same name replaces
        // the value set above.
        propertiesSafeWrapper.putAll(NewsTokenManager.getTokenStatus());
        ReportSender.send(AppUtil.getGlobalApplication(), "beacon_all_login_type", false, propertiesSafeWrapper);
        QqLoginReporter.reportLoginStatusIfNeeded();
    }
}
