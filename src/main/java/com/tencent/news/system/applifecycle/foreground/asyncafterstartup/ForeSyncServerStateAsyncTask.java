/*
 * Resynchronises login and server state on foreground. QQ login is started only when wtlogin is
 * not in use. Next the WeChat access token is refreshed, then the OEM, video-token and phone
 * logins run. Finally the push state is reported. Work after the token refresh sits only in the
 * handler's onCancel: that path syncs web cookies on the main thread and, behind a remote switch,
 * refreshes the SUID.
 */
package com.tencent.news.system.applifecycle.foreground.asyncafterstartup;

import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.boot.Task2;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.login.LoginResultHandler;
import com.tencent.news.oauth.SuidFetcher;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.oem.OemLoginManager;
import com.tencent.news.oauth.phone.PhoneLoginManager;
import com.tencent.news.oauth.qq.QqLoginHelper;
import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.oauth.weixin.WeixinManager;
import com.tencent.news.push.PushStateReporter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.video.auth.login.VideoTokenRefresher;

/**
 * 与服务器的同步任务
 */
public class ForeSyncServerStateAsyncTask extends Task2 {
    public ForeSyncServerStateAsyncTask() {
        super("ForeSyncServerStateAsyncTask", false);
    }

    @Override
    public void execute7() {
        // When LoginPreferences reports wtlogin in use, the QQ login start is skipped.
        if (!LoginPreferences.isUseWtloginNow()) {
            QqLoginHelper.getInstance().startLogin(ActivityMonitor.getCurrentActivity(), false);
        }
        WeixinManager.getInstance().refreshAccessToken2(new LoginResultHandler() {
            @Override
            public void onCancel() {
                // The cookie sync is posted to the main thread; the SUID refresh below runs on the
                // thread delivering the callback.
                AppUtil.runOnMainThread(() -> syncCookies());
                // The remote switch defaults to false, so without the config value no SUID refresh
                // happens.
                if (RDConfig.getSwitch("enable_fetch_suid_after_refresh_token", false)) {
                    SuidFetcher.getInstance().refresh();
                }
            }

            // A static helper inside the handler; onCancel reaches it only through the main-thread
            // runnable.
            public static void syncCookies() {
                UserInfoManager.syncWebCookies(AppUtil.getAppContext());
            }

            // A successful refresh does nothing further here, so cookies and SUID are touched only
            // in the onCancel path.
            @Override
            public void onSuccess() {
            }
        });

        OemLoginManager.login(ActivityMonitor.getCurrentActivity());
        VideoTokenRefresher.refreshVideoToken();

        // The phone login is started with a null argument and false.
        PhoneLoginManager.Companion.getInstance().startLogin(null, false);

        PushStateReporter.reportPushState();
    }
}
