/*
 * Fetches user profile information from the server, either for the logged-in main account (the
 * refresh methods) or for another account identified by its ids (fetchUserInfo). Both paths build
 * a request with GuestInfoLoader and subscribe to it. Main-account results go through
 * handleUserInfoResult, which splits on the ret code into handleFetchSuccess or handleFetchError.
 * Success uploads the local QQ or WeChat profile when it differs, caches the new GuestInfo,
 * publishes an OauthHelper event on RxBus and refreshes recommendations. Failure may log out the
 * QQ account and reports the lost login state. Main-account outcomes reach both the shared
 * callback field and the callback passed for that call.
 */
package com.tencent.news.oauth;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.model.GuestUserInfo;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.model.WeiXinUserInfo;
import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.oauth.weixin.WxLoginReporter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.rx.RxBus;

import java.util.HashMap;

import rx.functions.Action1;

/**
 * 拉取当前账号或其他账号的GuestInfo
 */
public class GuestInfoFetcher {
    /**
     * Lazily created by getInstance; volatile so the double-checked locking there cannot hand out
     * a partly constructed object.
     */
    public static volatile GuestInfoFetcher instance = null;
    public static Object lock = new Object();
    /**
     * Shared listener told of every main-account refresh outcome, in addition to any per-call
     * callback; fetchUserInfo never notifies it.
     */
    public FetchCallback callback;

    public GuestInfoFetcher() {
        AppUtil.getGlobalApplication();
    }

    /**
     * The unsynchronized null test keeps later calls lock-free, and the second test inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static GuestInfoFetcher getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new GuestInfoFetcher();
                }
            }
        }
        return instance;
    }

    /**
     * Treats ret "0" as success and any other ret, including null, as failure; cancelLogin is only
     * passed through to decide whether a "-2" failure logs out the QQ account.
     */
    private void handleUserInfoResult(FetchCallback callback, boolean cancelLogin, GuestUserInfo result) {
        String errCode = result.getRet();
        String errMsg = result.getInfo();
        if ("0".equals(errCode)) {
            handleFetchSuccess(result, callback);
        } else {
            handleFetchError(result, errCode, errMsg, cancelLogin, callback);
        }
    }

    /**
     * Only the shared field is notified here, with empty code and tip; refreshInternal notifies
     * its own per-call callback afterwards.
     */
    private void onGuestInfoError(Throwable throwable) {
        LogUtils.logInfo("login", "wx，guestinfo  error:" + throwable.getMessage());
        if (callback != null) {
            callback.onError("", "");
        }
    }

    /**
     * Uploads the locally stored QQ nickname when it differs from the server's nick, so the server
     * copy follows the login provider; nothing happens if either side is null.
     */
    public static void syncQqNick(GuestInfo myInfo) {
        UserInfo userInfo = UserInfoManager.getUserInfo();
        if (userInfo != null && myInfo != null && !TextUtils.equals(userInfo.getQqnick(), myInfo.getNick())) {
            HashMap<String, String> params = new HashMap<>();
            params.put("nick", userInfo.getQqnick());
            ThirdPartyAccountManager.uploadUserInfo(params, false);
        }
    }

    /**
     * Uploads the stored WeChat profile when either its head image URL or its nickname differs
     * from the server copy.
     */
    public static void syncWeixinInfo(GuestInfo myInfo) {
        WeiXinUserInfo weiXinUserInfo = WeixinSpHelper.getUserInfo();
        if (weiXinUserInfo != null && myInfo != null && (!TextUtils.equals(weiXinUserInfo
            .getHeadimgurl(), myInfo.getHead_url()) || !TextUtils.equals(weiXinUserInfo
            .getNickname(), myInfo.getNick()))) {
            ThirdPartyAccountManager.uploadWeixinUserInfo(weiXinUserInfo);
        }
    }

    /**
     * 拉取myInfo或者guestInfo失败
     *
     * @param callback 主动获取用户信息时的回调
     */
    public final void handleFetchError(GuestUserInfo result, String errCode, String errMsg, boolean cancelLogin, FetchCallback callback) {
        LogUtils.logInfo("GuestInfoFetcher", "myInfo 拉取失败,登录态失效或出错 errCode:" + result.toString());
        // The report code stays 11 unless cancelLogin is true and errCode is "-2" (compared
        // ignoring case), the one case where the QQ main account is logged out and 23 is reported;
        // the report is sent in both cases.
        int reportCode = 11;
        if (cancelLogin) {
            if ("-2".equalsIgnoreCase(errCode)) {
                // 主账户登录态失效，删除主账户
                LogUtils.logInfo("GuestInfoFetcher", "登录态失效或出错 删除主账户");
                ThirdPartyAccountManager.logoutQq();
                reportCode = 23;
            }
        }
        // 上报登录态失效
        WxLoginReporter.reportLoginStatusLostFromServer(reportCode, errCode, errMsg);

        // The shared listener is notified before the per-call one, and both receive the same code
        // and error tip.
        if (this.callback != null) {
            this.callback.onError(errCode, result.getErrorTips());
        }

        if (callback != null) {
            callback.onError(errCode, result.getErrorTips());
        }

    }

    /**
     * 拉取myInfo或者guestInfo成功
     *
     * @param callback 主动获取用户信息时的回调
     */
    public final void handleFetchSuccess(GuestUserInfo result, FetchCallback callback) {
        // 主账号信息的更新
        if (UserInfoManager.getUserInfo() != null) {
            // Runs only when a main-account UserInfo exists; the local third-party profile is
            // compared with the freshly fetched GuestInfo before that GuestInfo is cached.
            syncUserInfo(result.getUserinfo());

            GuestInfo guestInfo = result.getUserinfo();
            // The cache write is made even when the reply carries no GuestInfo, whereas the bus
            // event and recommendation refresh are skipped in that case.
            GuestInfoCache.saveGuestInfo(guestInfo);
            if (guestInfo != null) {
                RxBus.getDefault().publish(new OauthHelper());
                RecommendRefreshUtils.refreshWhenLogin(guestInfo);
            }
        }
        // 成功 无错误码和错误提示
        if (this.callback != null) {
            // Success goes to the shared listener first, then to the per-call callback.
            this.callback.onSuccess(result);
        }
        LogUtils.logInfo("GuestInfoFetcher", "myInfo 拉取成功");

        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public final void syncUserInfo(GuestInfo userinfo) {
        // Any main-account value other than exactly "QQ" is handled as WeChat.
        if (LoginPreferences.getMainAccount().equals("QQ")) {
            // 当前使用的是QQ账号
            syncQqNick(userinfo);
        } else { // 当前使用的是微信账号
            syncWeixinInfo(userinfo);
        }
    }

    /**
     * 通过suid拉取其他账号的信息
     */
    public void fetchUserInfo(@NonNull GuestInfo guestInfo, FetchCallback callback) {

        // A request needs either a non-blank suid, or both a uid (as chosen by
        // GuestInfoUtils.getUid) and a uin; for example suid "", uid "123", uin "" is rejected
        // here, while suid "", uid "123", uin "456" proceeds.
        if (StringUtil.isBlank(guestInfo.suid) && (StringUtil.isBlank(GuestInfoUtils.getUid(guestInfo)) || StringUtil.isBlank(guestInfo.uin))) {
            // suid为空且uid、uin有一个为空
            if (callback != null) {
                callback.onError("", "suid为空且uid、uin有一个为空");
            }
            // Debug builds also show a toast, so a caller that forgot the suid is noticed during
            // testing.
            if (AppUtil.isDebugMode())
                ToastHelper2.getInstance().showWithDuration("⚠️缺少suid参数，请检查跳转逻辑", 1);
            return;
        }
        // 获取用户个人信息，包含账号的身份信息等
        GuestInfoLoader.buildUserInfoRequest(guestInfo, false, "0").asObservable().subscribe(new Action1() {
            @Override
            public void call(Object obj) {
                handleSuccess((GuestUserInfo) obj);
            }

            public void handleSuccess(GuestUserInfo guestUserInfo) {
                // A reply counts as success only when it is non-null, carries a GuestInfo and has
                // ret "0"; a null reply yields an empty code and tip.
                if (guestUserInfo != null && guestUserInfo.getUserinfo() != null && "0".equals(guestUserInfo.getRet())) {
                    if (callback != null) {
                        callback.onSuccess(guestUserInfo);
                    }
                } else {
                    if (callback != null) {
                        String errCode = guestUserInfo == null ? "" : guestUserInfo.getRet();
                        String errMsg = guestUserInfo == null ? "" : guestUserInfo.getErrorTips();
                        callback.onError(errCode, errMsg);
                    }
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            // Transport errors give empty code and tip, the same as refreshInternal reports.
            public void handleError(Throwable e) {
                if (callback != null) {
                    callback.onError("", "");
                }
            }

        });
    }

    /**
     * Uses reason "0", no per-call callback and no SNS option.
     */
    public void refresh(boolean cancelLogin) {
        refreshInternal(cancelLogin, null, false, "0");
    }

    public void refreshWithReason(boolean cancelLogin, String reason) {
        refreshInternal(cancelLogin, null, false, reason);
    }

    public void refreshInternal(boolean cancelLogin, FetchCallback callback, boolean supportSns, String reason) {
        // Returns without notifying any callback unless the main account is available.
        if (!UserInfoManager.getUserInfo().isMainAvailable()) {
            return;
        }
        // 获取用户个人信息，包含账号的身份信息等
        GuestInfoLoader.buildUserInfoRequest(new GuestInfo(), supportSns, reason).asObservable().subscribe(new Action1() {
            @Override
            public void call(Object guestUserInfo) {
                handleUserInfoResult(callback, cancelLogin, (GuestUserInfo) guestUserInfo);
            }
        }, new Action1() {
            @Override
            public void call(Object throwable) {
                // On failure the shared listener and then the per-call callback each receive an
                // empty code and tip.
                onGuestInfoError((Throwable) throwable);
                if (callback != null) {
                    callback.onError("", "");
                }
            }
        });
    }

    /**
     * errorCode is the server ret, or empty for transport errors and the missing-id check;
     * errorTip is the server's error tips, a fixed message for the missing-id check, or empty.
     */
    public interface FetchCallback {
        void onSuccess(GuestUserInfo myInfo);

        void onError(String errorCode, String errorTip);
    }
}
