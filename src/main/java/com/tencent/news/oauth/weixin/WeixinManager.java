/*
 * Keeps the stored Weixin OAuth token fresh. doRefreshAccessToken calls the refresh_token endpoint
 * at most once per ten minutes, persists and broadcasts the new token on success, and records
 * expired or other errors in WeixinSpHelper. refreshAndScheduleRefresh wraps it so each success,
 * or throttled call, re-registers an hourly RefreshTask with TimerTaskManager. The handle for that
 * task is kept in accessToken. getInstance may hand out WxTokenRefresher instead, and both the
 * wrapper and the task call through that instance.
 */
package com.tencent.news.oauth.weixin;

import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.oauth.ThirdPartyAccountManager;
import com.tencent.news.oauth.common.LoginCallbackHelper;
import com.tencent.news.oauth.common.LoginResultCallback;
import com.tencent.news.oauth.model.WeixinOAuth;
import com.tencent.news.oauth.newstoken.NewsTokenManager;
import com.tencent.news.oauth.newstoken.wx.WxTokenRefresher;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.oauth.wxapi.WxApiHolder;
import com.tencent.news.rx.RxBus;
import com.tencent.news.task.TimerTaskManager;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class WeixinManager {

    /**
     * Time in ms of the last successful refresh or the last not-logged-in check; failed refreshes
     * leave it unchanged, so the next call may retry at once.
     */
    public long lastRefreshTime = 0;

    /**
     * Holds the key returned by TimerTaskManager.schedule for the hourly RefreshTask and is used
     * to cancel it; it is not an OAuth token.
     */
    public String accessToken = "";

    public IWXAPI wxApi;

    public static WeixinManager instance = null;

    /**
     * The subclass is chosen once, on the first call; a later change to isNewsTokenEnabled does
     * not replace the cached instance.
     */
    public static synchronized WeixinManager getInstance() {
        if (instance == null) {
            if (NewsTokenManager.isNewsTokenEnabled()) {
                instance = new WxTokenRefresher();
            } else {
                instance = new WeixinManager();
            }
        }
        return instance;
    }

    public WeixinManager() {
        wxApi = WxApiHolder.getApi();
    }

    /**
     * Delegates to schedulePeriodicRefresh, which cancels the task stored under accessToken.
     */
    public void startPeriodicRefresh() {
        schedulePeriodicRefresh();
    }

    public void refreshAccessToken2(LoginResultCallback callback) {
        refreshAndScheduleRefresh(callback);
    }

    public boolean supportsWxAuth() {
        // Compares the API level reported by the installed Weixin app, through the wxApi taken
        // from WxApiHolder in the constructor, with a fixed minimum.
        return wxApi.getWXAppSupportAPI() >= 0x21010001;
    }

    /**
     * A code counts as ignorable if it is one of three fixed codes or is in the remotely
     * configured list; a null or empty code never is. An ignorable code marks the refresh token as
     * expired in doRefreshAccessToken.
     */
    public final boolean isIgnorableErrorCode(String errcode) {
        boolean systemIgnorable = !TextUtils.isEmpty(errcode) &&
                ("42002".equalsIgnoreCase(errcode) ||
                        "40030".equalsIgnoreCase(errcode) ||
                        "42007".equalsIgnoreCase(errcode));

        List<String> remoteIgnorableDataList = RemoteValueConfig.getWxRefreshTokenExpiredErrorCodes();

        boolean remoteIgnorable = !TextUtils.isEmpty(errcode) && remoteIgnorableDataList.contains(errcode);

        return systemIgnorable || remoteIgnorable;
    }

    public void doRefreshAccessToken(final LoginResultCallback callback, boolean withCheck) {
        LogUtils.logInfo("WeixinManager", "refreshAccessToken");

        long curTime = System.currentTimeMillis();

        // Refreshes are throttled to one per ten minutes (600000 ms). With lastRefreshTime at 0, a
        // call at 599999 is refused and only onSuccess runs.
        if (curTime - lastRefreshTime > 10 * 60 * 1000) {
            final WeixinOAuth oldInfo = WeixinSpHelper.getOAuth();
            if (oldInfo != null && oldInfo.hasLogin()) {

                // Gson parses the reply straight into WeixinOAuth, so an error reply arrives in
                // the subscriber as an object carrying errcode rather than as an exception.
                TNRequest.<WeixinOAuth>get("https://api.weixin.qq.com/sns/oauth2/refresh_token")
                        .addUrlParams("appid", "YOUR_WEIXIN_APP_ID")
                        .addUrlParams("grant_type", "refresh_token")
                        .addUrlParams("refresh_token", oldInfo.getRefresh_token())
                        .disableParams(true)
                        .jsonParser(new StringParser<WeixinOAuth>() {
                            @Override
                            public WeixinOAuth parse(String response) throws Exception {
                                return GsonProvider2.getGson().fromJson(response, WeixinOAuth.class);
                            }
                        })
                        .asObservable()
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Network and parse errors reach onFail here. The following
                                // onErrorResumeNext then turns them into an empty stream, so the
                                // subscriber, which has no error handler, never sees them and
                                // RxJava does not raise OnErrorNotImplementedException.
                                LogUtils.logWarn("WeixinManager", "refreshAccessToken error: " + throwable);
                                if (callback != null) {
                                    callback.onFail();
                                }
                            }
                        })
                        .onErrorResumeNext(Observable.<WeixinOAuth>empty())
                        .subscribe(new Action1<WeixinOAuth>() {
                            @Override
                            public void call(WeixinOAuth oauth) {
                                if (oauth.getErrcode() == null ||
                                        oauth.getErrcode().length() <= 0) {
                                    lastRefreshTime = System.currentTimeMillis();

                                    // Syncs user info at most once a day, when more than 86400000
                                    // ms have passed since WeixinSpHelper's last sync time.
                                    if (System.currentTimeMillis() - WeixinSpHelper.getLastAsyncTime() > 24 *
                                            60 * 60 * 1000) {
                                        ThirdPartyAccountManager.syncWeixinUserInfo();
                                    }

                                    //持久化并分发刷新后的授权信息
                                    WeixinSpHelper.persistOAuth(oauth);
                                    // Clears the expired flag left by an earlier ignorable error;
                                    // postSticky lets later subscribers still receive the newest
                                    // token.
                                    WeixinSpHelper.setRefreshTokenExpired(false);
                                    RxBus.getDefault().postSticky(oauth);
                                    LogUtils.logInfo("WeixinManager", "refreshAccessToken success");

                                    if (callback != null) {
                                        // In refreshAndScheduleRefresh, onSuccess reschedules the
                                        // timer and onCancel then hands the wrapper to
                                        // LoginCallbackHelper.dispatchCallback.
                                        callback.onSuccess();
                                        callback.onCancel();
                                    }
                                } else {
                                    if (oauth.getErrcode().length() > 0) {
                                        WxLoginReporter.reportKeyValue(oauth.getErrcode(), oauth.getErrmsg());
                                        LogUtils.logWarn("WeixinManager", "refreshAccessToken:errcode=" + oauth.getErrcode() + ",msg=" + oauth.getErrmsg());
                                        // This path leaves lastRefreshTime unchanged, so the next
                                        // attempt is not throttled.
                                        if (isIgnorableErrorCode(oauth.getErrcode())) {
                                            WeixinSpHelper.setRefreshTokenExpired(true);
                                        } else {
                                            WeixinSpHelper.setTokenOtherError(true);
                                        }
                                        if (callback != null) {
                                            callback.onFail();
                                        }
                                    }
                                }
                            }
                        });
            } else {
                // Setting the throttle here means calls in the next ten minutes report onSuccess
                // instead of failing again.
                lastRefreshTime = System.currentTimeMillis();
                LogUtils.logInfo("WeixinManager", "@refreshAccessToken() not login wx");
                if (callback != null) {
                    callback.onFail();
                }
            }
        } else {
            LogUtils.logInfo("WeixinManager", "timeStamp refused");
            if (callback != null) {
                // A throttled call reports success, which makes refreshAndScheduleRefresh
                // reschedule the hourly task anyway.
                callback.onSuccess();
            }
        }
    }


    public final void refreshAndScheduleRefresh(final LoginResultCallback callback) {
        // Calls through getInstance() so that an override of doRefreshAccessToken in
        // WxTokenRefresher is used.
        getInstance().doRefreshAccessToken(new LoginResultCallback() {
            @Override
            public void onSuccess() {
                // Cancels the previous task before scheduling a new one with a 3600000 ms delay
                // and period, so repeated successes keep a single timer.
                TimerTaskManager.getInstance().cancel(accessToken);
                accessToken = TimerTaskManager.getInstance().schedule(new RefreshTask(callback),
                        3600 * 1000, 3600 * 1000);

                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail() {
                if (callback != null) {
                    callback.onFail();
                }

                LogUtils.logWarn("WeixinManager", "enterForeground refreshAccessToken fail");
            }

            @Override
            public void onCancel() {
                LoginCallbackHelper.dispatchCallback(this);
            }
        }, false);
    }

    public final void schedulePeriodicRefresh() {
        TimerTaskManager.getInstance().cancel(accessToken);
    }

    /**
     * Receives the caller's original callback, not the wrapper, so hourly runs do not reschedule
     * themselves; the timer's own repeat drives them.
     */
    public static class RefreshTask implements Runnable {
        public LoginResultCallback callback;

        public RefreshTask(LoginResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            WeixinManager.getInstance().doRefreshAccessToken(callback, false);
        }
    }
}
