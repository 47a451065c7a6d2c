/*
 * Handles QQ and WX account logout and keeps the WX profile in sync with the server. Each account
 * logout clears the news token, that account's stored login state and all web cookies. It then
 * sends a broadcast and publishes a LoginEvent on RxBus; logoutQq instead goes through
 * AccountLogoutManager for the main account. syncWeixinUserInfo fetches the WX profile and
 * compares it with the stored copy. On a change it uploads through uploadUserInfo, which sends at
 * most once per 24 hours and records the sync time only on a zero ret.
 */
package com.tencent.news.oauth;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.network.HostConfig;
import com.tencent.news.oauth.cache.QQUserInfoCache;
import com.tencent.news.oauth.model.WeiXinUserInfo;
import com.tencent.news.oauth.model.WeixinOAuth;
import com.tencent.news.oauth.newstoken.NewsTokenManager2;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.algorithm.Md5Util;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.news.webview.api.QNCookieManager;
import com.tencent.news.webview.api.QNCookieSyncManager;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;

import rx.Observable;
import rx.functions.Action1;

/**
 * 第三方帐号管理
 */
public class ThirdPartyAccountManager {

    // intent for broadcast
    // 用户退出
    private static final String USER_LOGOUT = "user_logout";
    // 微信用户退出
    private static final String WEIXIN_USER_LOGOUT = "weixin_user_logout";

    /**
     * 发送退出登录广播
     */
    public static void sendUserLogoutBroadcast() {
        Intent intent = new Intent();
        intent.setAction(USER_LOGOUT);
        intent.putExtra("userAccount", "");
        BroadcastUtil.sendBroadcastSafely(AppUtil.getGlobalApplication(), intent);
    }

    /**
     * 发送微信退出登录广播
     */
    public static void sendWeixinLogoutBroadcast() {
        Intent intent = new Intent();
        intent.setAction(WEIXIN_USER_LOGOUT);
        BroadcastUtil.sendBroadcastSafely(AppUtil.getGlobalApplication(), intent);
    }


    public synchronized static void logoutQq() {
        // Logs out whichever account is main, not necessarily QQ, with skipLogoutTip set to true
        // so no logout toast is shown.
        AccountLogoutManager.logoutCurrent(true, false);
    }

    /**
     * QQ账号登出，清理登录态并发出通知
     */
    public synchronized static void logoutQqAccount() {

        NewsTokenManager2.logout();

        // While wtlogin is in use the SDK session is left alone, and only the local state below is
        // cleared.
        if (!LoginPreferences.isUseWtloginNow()) {
            Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", AppUtil.getGlobalApplication());
            Tencent.setIsPermissionGranted(true);
            if (mTencent != null) {
                mTencent.logout(AppUtil.getGlobalApplication());
            }
        }

        LoginPreferences.saveUserAccount(""); // 退出登录，清空用户账号

        QQUserInfoCache.getInstance().logout();

        QNCookieSyncManager cookieSyncManager = QNCookieSyncManager.createInstance(AppUtil.getGlobalApplication());
        QNCookieManager.getInstance().removeAllCookie();
        cookieSyncManager.sync();
        LogUtils.logInfo("logout", "qq account logout");
        sendUserLogoutBroadcast();
        // Published last, after cookies are synced, so subscribers run against cleared state; the
        // WX logout publishes the same 4 with its own tag.
        RxBus.getDefault().publish(new LoginEvent("QQ", 4, null));
    }

    /**
     * WX账号登出，清理登录态并发出通知
     */
    public synchronized static void logoutWxAccount() {

        // Unlike logoutQqAccount, this makes no SDK logout or saveUserAccount call; the stored WX
        // login is cleared only through WeixinSpHelper.clearLoginCache.
        NewsTokenManager2.logout();

        WeixinSpHelper.clearLoginCache();

        QNCookieSyncManager cookieSyncManager = QNCookieSyncManager.createInstance(AppUtil.getGlobalApplication());
        QNCookieManager.getInstance().removeAllCookie();
        cookieSyncManager.sync();
        LogUtils.logInfo("logout", "wx account logout");
        sendWeixinLogoutBroadcast();
        RxBus.getDefault().publish(new LoginEvent("WX", 4, null));
    }

    public static void logoutQqOnly() {
        // Delegates to logoutQq, so it also logs out the main account rather than a QQ-specific
        // one.
        logoutQq();
    }

    /**
     * 更新微信用户的头像-需要重新调用下userinfo.
     */
    public static void syncWeixinUserInfo() {
        LogUtils.logInfo("GuestInfoLoader", "--- syncSDK ---");
        WeixinOAuth weixinOAuth = WeixinSpHelper.getOAuth();

        // Uses the openid and access token from the stored WX OAuth record, so it needs a prior WX
        // login. single() fails on zero or several items, and any network or parse error becomes
        // an empty stream, so the subscriber runs only for one successful result.
        TNRequest.<WeiXinUserInfo>get("https://api.weixin.qq.com/sns/userinfo")
                .addUrlParams("appid", "YOUR_WEIXIN_APP_ID")
                .addUrlParams("openid", weixinOAuth.getOpenid())
                .addUrlParams("access_token", weixinOAuth.getAccess_token())
                .disableParams(true)
                .jsonParser(new StringParser<WeiXinUserInfo>() {
                    @Override
                    public WeiXinUserInfo parse(String response) throws Exception {
                        return GsonProvider2.getGson().fromJson(response, WeiXinUserInfo.class);
                    }
                })
                .asObservable()
                .single()
                .onErrorResumeNext(Observable.<WeiXinUserInfo>empty())
                .subscribe(new Action1<WeiXinUserInfo>() {
                    @Override
                    public void call(WeiXinUserInfo infoFromServer) {
                        onUserInfoLoaded(infoFromServer);
                    }

                    public void onUserInfoLoaded(WeiXinUserInfo infoFromServer) {
                        WeiXinUserInfo infoFromSp = WeixinSpHelper.getUserInfo(); // 之前从SP存储的用户信息，以便和最新的去比较。

                        // The sync time is recorded before comparing, so an unchanged profile
                        // still counts as synced.
                        WeixinSpHelper.updateLastAsyncTime();

                        // Identical info ends here, with no upload and no local update.
                        if (infoFromServer.equals(infoFromSp)) {
                            return;
                        }
                        uploadWeixinUserInfo(infoFromServer);

                        // The local head image is rewritten only for the same openid with a
                        // different head image URL; a profile with a new openid is uploaded but
                        // not written back.
                        if (infoFromSp != null && infoFromSp.getOpenid().equals(infoFromServer.getOpenid())
                                && !infoFromSp.getHeadimgurl().equals(infoFromServer.getHeadimgurl())) {

                            // 若头像不同，说明微信用户更新了头像，那么更新本地用户的头像。

                            // 1. 将SP中保存的头像修改。
                            infoFromSp.setHeadimgurl(infoFromServer.getHeadimgurl());
                            WeixinSpHelper.persistUserInfo(infoFromSp);

                            // 2. 将缓存中保存的头像修改。
                            GuestInfo guestInfo = GuestInfoCache.getGuestInfo();
                            GuestInfoLoader.syncCachedHeadImage(guestInfo, "sync");
                        }
                    }
                });
    }

    public static void uploadWeixinUserInfo(WeiXinUserInfo infoFromServer) {
        HashMap<String, String> map = new HashMap<>();
        // Keys name the fields sent to syncUserInfo; each value comes straight from the WX
        // response.
        map.put("headUrl", infoFromServer.getHeadimgurl());
        map.put("nick", infoFromServer.getNickname());
        map.put("sex", infoFromServer.getSex());
        map.put("city", infoFromServer.city);
        map.put("county", infoFromServer.country);
        map.put("province", infoFromServer.province);
        uploadUserInfo(map, true);
    }

    public static void uploadUserInfo(@NonNull HashMap<String, String> map, boolean isWx) {
        long last = LoginPreferences.getLastSyncTime();
        long current = System.currentTimeMillis();
        // Uploads at most once per day: 1000*60*60*24 is 86,400,000 ms, so after a sync at time t
        // any call up to t+86,400,000 ms returns without sending.
        if (current - last > 1000 * 60 * 60 * 24) {
            LogUtils.logInfo("UserSync", "sync user info to server is weixin ? " + isWx);
            StringBuilder builder = new StringBuilder();
            // Builds key=value pairs joined by '&' and then drops the trailing '&'. For nick=a and
            // sex=1 this gives nick=a&sex=1 or sex=1&nick=a, since HashMap order is not fixed;
            // values are not URL-encoded before Base64.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }

            String type = isWx ? "WX" : "QQ";
            String uinfo_data = builder.toString();
            // The query string is Base64-encoded from its platform-default bytes. The signature is
            // the MD5 hex of that Base64 text followed by the device id.
            uinfo_data = new String(Base64.encodeBase64(uinfo_data.getBytes()));
            String uinfo_md5 = Md5Util.md5Hex(uinfo_data + DeviceIdHelper.getDeviceId());

            TNRequest.<TNBaseModel>get(HostConfig.getUrls().getRHost() + "syncUserInfo")
                    .addUrlParams("uinfo_data", uinfo_data)
                    .addUrlParams("uinfo_md5", uinfo_md5)
                    .addUrlParams("type", type)
                    .jsonParser(new StringParser<TNBaseModel>() {
                        @Override
                        public TNBaseModel parse(String response) throws Exception {
                            return GsonProvider2.getGson().fromJson(response, TNBaseModel.class);
                        }
                    })
                    .asObservable()
                    .single()
                    .onErrorResumeNext(Observable.<TNBaseModel>empty())
                    .subscribe(new Action1<TNBaseModel>() {
                        @Override
                        public void call(TNBaseModel model) {
                            onUploadResult(model);
                        }

                        public void onUploadResult(TNBaseModel uploadResult) {
                            // Only a ret of 0 records the sync time, so a rejected upload is
                            // retried on the next call after the gate; network or parse errors
                            // never reach here because of onErrorResumeNext.
                            if (uploadResult.getRet() == 0) {
                                LoginPreferences.updateLastSyncTime();
                            }
                        }
                    });
        }
    }
}
