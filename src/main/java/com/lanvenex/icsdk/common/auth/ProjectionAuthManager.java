/*
 * Drives a one-time start of projection authorization. setAppInfo stores app credentials in
 * ClientInfo2, and startAuth later reads them back from ClientInfo2 to call initAuth on the single
 * instance that getInstance returns. startAuth checks the projection_auth_flag value in
 * CommonConfig2, so that config decides whether authorization runs at all. A shared static flag
 * and lock let only the first startAuth call act. authListener only writes log lines for the
 * callbacks it receives.
 */
package com.lanvenex.icsdk.common.auth;

import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.auth.AccessToken;
import com.lanvenex.aiagent.base.auth.AuthCallback;
import com.lanvenex.aiagent.base.auth.AuthManager;
import com.lanvenex.aiagent.base.auth.AuthRequests;
import com.lanvenex.icsdk.common.ClientInfo2;
import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.config.CommonConfig2;

public class ProjectionAuthManager extends AuthManager {

    private static final String TAG = "ProjectionAuthManager";
    private static final Object authLock = new Object();
    /**
     * Read outside the lock on the fast path, so it is volatile; once it is true, later startAuth
     * calls return at once.
     */
    private volatile static boolean authStarted = false;

    private static AuthCallback authListener = new AuthCallback() {
        @Override
        public void onInitResult(boolean retrying, int errorCode, String errorMsg) {
            InteractLog.info(TAG, "onAuthRetrying isRenewal:" + retrying + " errorCode:" + errorCode + " errorMsg:" + errorMsg);
        }

        @Override
        public void onTokenReceived(boolean isRenewal, AccessToken t) {
            // 不输出鉴权数据，避免令牌写入日志
            InteractLog.info(TAG, "onAuthSuccess " + isRenewal);
        }

        @Override
        public void onAuthResult(boolean isRenewal, int errorCode, String errorMsg) {
            InteractLog.info(TAG, "onAuthFailure isRenewal" + isRenewal + " errorCode:" + errorCode + " errorMsg:" + errorMsg);
        }
    };

    /**
     * 由于是单例模式，避免外部被实例化
     */
    private static class InstanceHolder {
        public static final ProjectionAuthManager instance = new ProjectionAuthManager();

        private static ProjectionAuthManager getInstance() {
            return instance;
        }
    }

    private ProjectionAuthManager() {
    }

    public static ProjectionAuthManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 需要在授权鉴权之前设置好appid和appKey
     *
     * @param appId  appId
     * @param appKey appKey
     */
    public void setAppInfo(String appId, String appKey) {
        ClientInfo2.setProduct(appId, appKey);
    }

    /**
     * 启动鉴权
     */
    public void startAuth(@NonNull AuthRequests.RequestProvider provider) {
        if (!authStarted) {
            synchronized (authLock) {
                if (!authStarted) {
                    // A missing or non-integer flag yields 0, which skips authorization.
                    // authStarted is still set below, so a flag that arrives later through
                    // requestConfig has no effect while this process runs.
                    int flag = CommonConfig2.getInt(CommonConfig2.PROJECTION_AUTH_FLAG, 0);
                    InteractLog.info(TAG, "start auth,authFlag:" + flag);
                    if (flag != 0) {
                        getInstance().setProvider(provider);
                        getInstance().addListener(authListener);
                        getInstance().initAuth(ClientInfo2.getProductId(), ClientInfo2.getProductKey()
                                , ClientInfo2.getGuid(), 0);
                        getInstance().getAuthInfo();
                    }
                    authStarted = true;
                }
            }
        }
    }

    @Override
    public String getPrefsName() {
        return null;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
