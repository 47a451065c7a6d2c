/*
 * Manages an app-level access token in two HTTP steps: a nonce request, then a signed auth request
 * whose result becomes the cached AccessToken. initAuth stores the credentials and flags, applies
 * a persisted call-rate limit, then calls startAuth. A successful token arms renewalTimer, which
 * calls startRenewal shortly before expiry. Initial and renewal failures go through separate
 * RetryHandlers with doubling delays, or set a flag so a later getter call retries. Outcomes reach
 * registered AuthCallbacks on the main thread through three notify methods.
 */
package com.lanvenex.aiagent.base.auth;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.http.HttpCallback;
import com.lanvenex.aiagent.base.http.HttpRequest2;
import com.lanvenex.aiagent.base.log.Logger2;
import com.lanvenex.aiagent.base.net.NetworkMonitor;
import com.lanvenex.aiagent.base.prefs.PrefsStore;
import com.lanvenex.aiagent.base.security.Signer;
import com.lanvenex.aiagent.base.utils.AppContextHolder;
import com.lanvenex.aiagent.base.utils.MainHandlerHolder;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 认证管理器
 */
public abstract class AuthManager {
    /**
     * While false, checkCallTooFrequent reports a real rate-limit hit as true, so the limit takes
     * effect.
     */
    private static final boolean DEBUG = false;

    protected Context context;
    private String appId;
    private String secretKey;
    private String guid;
    private NetworkMonitor networkMonitor;
    private final List<AuthCallback> listeners = new LinkedList<>();
    /**
     * Persists the initAuth call count and window start time in SharedPreferences-backed storage,
     * so the rate limit holds across process restarts.
     */
    private final CallInitStats callInitStats;
    /**
     * Replaced only by a successful requestAuthData; getters hand out copies or the token string,
     * not this object.
     */
    private AccessToken authData;
    /** 初始化失败标识类型: 1-主动重试,2-被动重试 */
    private int initFlags;
    /**
     * Set when passive retry (flag bit 2) applies; it stays set until a token is accepted, so
     * every getter call meanwhile starts another auth round.
     */
    private boolean pendingPassiveRetry;
    /**
     * Retries the initial auth (flag bit 1) after offline, rate-limit or request failures; its
     * delays start at 1000 ms and double.
     */
    private final RetryHandler activeRetryHandler = new RetryHandler(getLogTag(), "InitActiveRetryHandler") {
        @Override
        protected void doRetry(int retryCount) {
            Logger2.info(getLogTag(), "InitActiveRetryHandler doRetry, times=" + retryCount);
            startAuth();
        }
    };

    /**
     * Fires at expireTime minus the refresh margin, as set in requestAuthData's success path.
     */
    private final RenewalTimer renewalTimer = new RenewalTimer(getLogTag()) {
        @Override
        protected void doRenewal(int retryCount) {
            Logger2.info(getLogTag(), "AutoRenewalTimer doRenewal, times=" + retryCount);
            startRenewal();
        }
    };
    /**
     * Backoff for renewal failures; it is kept separate so renewal and initial retries can be
     * reset independently.
     */
    private final RetryHandler renewalRetryHandler = new RetryHandler(getLogTag(), "RenewalRetryHandler") {
        @Override
        protected void doRetry(int retryCount) {
            Logger2.info(getLogTag(), "InitRetryHandler doRetry, times=" + retryCount);
            startRenewal();
        }
    };

    private final NetworkMonitor.NetworkListener networkListener = new NetworkMonitor.NetworkListener() {
    };

    /**
     * The app context, network monitor and prefs name come from fixed holders and subclass hooks,
     * so getPrefsName must not rely on subclass fields set in its constructor.
     */
    protected AuthManager() {
        context = AppContextHolder.getAppContext();

        networkMonitor = NetworkMonitor.getInstance(context);

        callInitStats = new CallInitStats(context, getPrefsName());
    }

    /**
     * May start an auth or renewal round as a side effect before returning; the token it returns
     * is the one cached at call time, not the result of that round.
     */
    public AccessToken getAuthInfo() {
        retryInitPassive();
        refreshIfAlmostExpired();
        return authData != null ? authData.copy() : null;
    }

    private boolean retryRenewal() {
        return renewalRetryHandler.scheduleRetry();
    }

    /**
     * Stores into a static field of AuthRequests, so every AuthManager subclass shares the last
     * provider set.
     */
    protected void setProvider(AuthRequests.RequestProvider requestProvider) {
        AuthRequests.setProvider(requestProvider);
    }

    /**
     * Cancels any pending renewal so an initial round and a renewal never overlap through the
     * timer.
     */
    private void startAuth() {
        Logger2.info(getLogTag(), "startAuth");

        renewalTimer.cancel();

        renewalRetryHandler.reset();
        // Connectivity is only checked when active retry is on; otherwise the nonce request is
        // sent regardless and fails through its own callback.
        if (needsActiveRetry()) {
            if (networkMonitor.isConnected()) {
                requestNonceData(false);
            } else {
                // Only the first offline attempt schedules a retry (after 1000 ms); once a retry
                // has run and the device is still offline, it only reports 10003 and schedules
                // nothing more.
                if (!activeRetryHandler.hasRetried()) {
                    Logger2.info(getLogTag(), "Network is disconnected, retry and wait for connecting");
                    activeRetryHandler.scheduleRetry();
                    notifyAuthRetrying(false, 10003, AuthErrorMessages.messageFor(10003));
                } else {
                    Logger2.info(getLogTag(), "Network is disconnected, waiting for connecting");
                    notifyAuthRetrying(false, 10003, AuthErrorMessages.messageFor(10003));
                }
            }
        } else {
            requestNonceData(false);
        }
    }

    /**
     * Mirrors startAuth but always checks connectivity and resets the initial-auth backoff instead
     * of the renewal one.
     */
    private void startRenewal() {
        Logger2.info(getLogTag(), "startRenewal");

        activeRetryHandler.reset();

        renewalTimer.cancel();
        if (networkMonitor.isConnected()) {
            requestNonceData(true);
        } else {
            if (!renewalRetryHandler.hasRetried()) {
                Logger2.info(getLogTag(), "Network is disconnected, retry and wait for connecting");
                renewalRetryHandler.scheduleRetry();
                notifyAuthRetrying(true, 10003, AuthErrorMessages.messageFor(10003));
            } else {
                Logger2.info(getLogTag(), "Network is disconnected, waiting for connecting");
                notifyAuthRetrying(true, 10003, AuthErrorMessages.messageFor(10003));
            }
        }
    }

    protected abstract String getLogTag();

    protected abstract String getPrefsName();

    /**
     * Fields are formatted as they are, so before initAuth the string reads "null;<package>;null".
     */
    public String getAuthKey() {
        return String.format("%s;%s;%s", appId, context.getPackageName(), guid);
    }

    /**
     * Signs appId+package+guid+timestamp+nonce with the secret key. For example appId "a", package
     * "p", guid "g", time 1000, nonce "n" signs "a+p+g+1000+n" and yields
     * "a;p;g;1000;n;<signature>". getBytes uses the platform default charset.
     */
    private String buildAuthHeader(String nonce) {
        String packageName = context.getPackageName();
        String timestamp = String.valueOf(System.currentTimeMillis());

        String localHash = String.format("%s+%s+%s+%s+%s", appId, packageName, guid, timestamp, nonce);
        String signature = Signer.sign(localHash.getBytes(), secretKey.getBytes());

        return String.format("%s;%s;%s;%s;%s;%s", appId, packageName, guid, timestamp, nonce, signature);
    }

    public boolean hasAuthData() {
        return authData != null;
    }

    /**
     * Returns true when auth must not start now, and schedules or defers a retry where the flags
     * allow. With flags 0 it reports failure 10002. With flags that have neither bit set, for
     * example 4, it returns false and auth proceeds despite the limit.
     */
    private boolean checkInitTooFrequent() {
        // 调用检测
        boolean tooFrequent = checkCallTooFrequent();
        if (tooFrequent) {
            boolean noNeedRetryInit = isFirstInit();
            if (noNeedRetryInit) {
                Logger2.info(getLogTag(), "initAuth tooFrequent, but no need retry init");
                notifyAuthFailure(false, 10002, AuthErrorMessages.messageFor(10002));
                return true;
            }
            boolean result = false;
            // Both bits can apply together: a delayed active retry and a pending passive retry.
            if (needsActiveRetry()) {
                Logger2.info(getLogTag(), "initAuth tooFrequent, but need active retry init, so delay 300000 then retry");
                activeRetryHandler.scheduleRetryAfter(300000L);
                result = true;
            }
            //passive 被动重试  内部触发
            if (needsPassiveRetry()) {
                Logger2.info(getLogTag(), "initAuth tooFrequent, but need passive retry init, so later calling getter method will toggle retry");
                pendingPassiveRetry = true;
                result = true;
            }
            if (result) {
                notifyAuthRetrying(false, 10002, AuthErrorMessages.messageFor(10002));
            }
            return result;
        }
        return false;
    }

    private boolean needsActiveRetry() {
        return (initFlags & 1) != 0;
    }

    private boolean isFirstInit() {
        return initFlags == 0;
    }

    private boolean needsPassiveRetry() {
        return (initFlags & 2) != 0;
    }

    /**
     * Reports through onInitResult, which is distinct from onAuthResult used for final failures.
     */
    private void notifyAuthRetrying(final boolean isRenewal, final int errorCode, final String msg) {
        Logger2.info(getLogTag(), "notifyAuthRetrying isRenewal=" + isRenewal + " code=" + errorCode + " msg=" + msg);
        MainHandlerHolder.post(new Runnable() {
            @Override
            public void run() {
                synchronized (listeners) {
                    for (AuthCallback listener : listeners) {
                        listener.onInitResult(isRenewal, errorCode, msg);
                    }
                }

            }
        });
    }

    private void notifyAuthFailure(final boolean isRenewal, final int errorCode, final String msg) {
        Logger2.info(getLogTag(), "notifyAuthFailure isRenewal=" + isRenewal + " code=" + errorCode + " msg=" + msg);

        MainHandlerHolder.post(new Runnable() {
            @Override
            public void run() {
                synchronized (listeners) {
                    for (AuthCallback listener : listeners) {
                        listener.onAuthResult(isRenewal, errorCode, msg);
                    }
                }
            }
        });
    }

    /**
     * Null and duplicate listeners are ignored; the lock matches the one the notify runnables
     * iterate under.
     */
    public void addListener(AuthCallback listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

    }

    private void notifyAuthSuccess(final boolean isRenewal, final AccessToken data) {
        Logger2.info(getLogTag(), "notifyAuthSuccess isRenewal=" + isRenewal + " data=" + data);
        MainHandlerHolder.post(new Runnable() {
            @Override
            public void run() {
                synchronized (listeners) {
                    for (AuthCallback listener : listeners) {
                        listener.onTokenReceived(isRenewal, data);
                    }
                }
            }
        });
    }

    /**
     * Returns an empty string rather than null when no token is cached.
     */
    public String getAccessToken() {
        retryInitPassive();
        refreshIfAlmostExpired();
        return authData != null ? authData.token : "";
    }

    /**
     * Starts a renewal whenever AccessToken.isValid reports false, including on each getter call
     * until a renewal succeeds.
     */
    private void refreshIfAlmostExpired() {
        if (hasAuthData()) {
            if (!authData.isValid()) {
                Logger2.info(getLogTag(), "isAlmostExpired");
                // ttl 过期，重新获取nonce和token
                startRenewal();
            }
        }
    }

    /**
     * Decides whether a failed initial round is reported as retrying (true) or as a final failure;
     * with neither flag bit set it returns false.
     */
    private boolean shouldRetryAuth() {
        boolean result = false;
        if (needsActiveRetry()) {
            result = activeRetryHandler.scheduleRetry();
        }
        if (needsPassiveRetry()) {
            result = true;
            pendingPassiveRetry = true;
        }
        return result;
    }

    private void requestNonceData(final boolean isRenewal) {
        Logger2.info(getLogTag(), "requestNonceData, isRenewal=" + isRenewal);
        HttpRequest2<NonceDTO> request = AuthRequests.getNonceRequest();
        // The HTTP layer's own retries are turned off so backoff is driven only by the handlers
        // here.
        request.setRetryFlag(false).setMaxRetryCount(0);
        request.execute(new HttpCallback<NonceDTO>() {
            @Override
            public void onFailure(HttpCallback.HttpError httpError) {
                Logger2.info(getLogTag(), "requestNonceData onFailure: " + httpError + " isRenewal=" + isRenewal);
                int errorCode = 10101;
                String msg;
                // A null error keeps code 10101; error code 11 with a nonzero business code
                // surfaces the server's business code instead.
                if (httpError == null) {
                    msg = AuthErrorMessages.messageFor(10101);
                } else {
                    errorCode = httpError.errCode;
                    if (errorCode == 11 && httpError.bizCode != 0) {
                        errorCode = httpError.bizCode;
                        msg = AuthErrorMessages.messageOrDefault(errorCode, "Request Nonce: " + httpError.errMsg);
                    } else {
                        msg = "Request Nonce: " + httpError.errMsg;
                    }
                }
                // scheduleRetry always returns true, so a renewal failure is always reported as
                // retrying, never as a final failure.
                if (isRenewal ? retryRenewal() : shouldRetryAuth()) {
                    notifyAuthRetrying(isRenewal, errorCode, msg);
                } else {
                    notifyAuthFailure(isRenewal, errorCode, msg);
                }
            }

            @Override
            public void onSuccess(NonceDTO content, boolean isNewCreated) {
                Logger2.info(getLogTag(), "requestNonceData onSuccess, isRenewal=" + isRenewal);
                // An empty or missing nonce is treated like a request failure with code 10101.
                if (content != null && content.data != null && !TextUtils.isEmpty(content.data.nonce)) {
                    requestAuthData(content.data.nonce, isRenewal);
                } else if (isRenewal ? retryRenewal() : shouldRetryAuth()) {
                    notifyAuthRetrying(isRenewal, 10101,
                        AuthErrorMessages.messageFor(10101));
                } else {
                    notifyAuthFailure(isRenewal, 10101,
                        AuthErrorMessages.messageFor(10101));
                }
            }
        });
    }

    /**
     * Each empty argument is reported as 10001 with no state changed; otherwise the credentials
     * are stored before the rate check, so a rate-limited call still replaces them.
     */
    public void initAuth(String appId, String secretKey, String guid, int flags) {
        Logger2.info(getLogTag(), "initAuth appId=" + appId + " guid=" + guid);
        if (TextUtils.isEmpty(appId)) {
            notifyAuthFailure(false, 10001, "AppId is Empty");
            return;
        }
        if (TextUtils.isEmpty(secretKey)) {
            notifyAuthFailure(false, 10001, "SecretKey is Empty");
            return;
        }
        if (TextUtils.isEmpty(guid)) {
            notifyAuthFailure(false, 10001, "Guid is Empty");
            return;
        }

        this.appId = appId;
        this.secretKey = secretKey;
        this.guid = guid;
        this.initFlags = flags;

        // Clears backoff from an earlier initAuth so the first retry of this round waits 1000 ms
        // again.
        activeRetryHandler.reset();
        if (!checkInitTooFrequent()) {
            startAuth();
        }

        // Registered after every call that gets past validation, including rate-limited ones;
        // addListener on the monitor decides how repeats are handled.
        networkMonitor.addListener(networkListener);
    }

    /**
     * Counts calls in a five-minute window kept in preferences. Example: if the stored window
     * began 60,000 ms ago and this is the sixth call, the count is 6, which is over 5, so it is
     * too frequent. The window start only moves once 300,000 ms have passed.
     */
    private boolean checkCallTooFrequent() {
        int callCount = callInitStats.getCallInitCount() + 1;
        long lastCallTime = callInitStats.getCallInitTime(); //上次调用时间
        long now = System.currentTimeMillis();
        long diffTime = (now - lastCallTime);//本次与上次调用，时间差毫秒数
        Logger2.info(getLogTag(), "checkCallInitTooFrequent: " + callCount + " times in " + diffTime + "ms");
        callInitStats.setCallInitCount(callCount);
        // Requiring diffTime > 0 means a wall clock set backwards below the stored time never
        // counts as too frequent.
        if (callCount > 5 && diffTime > 0 && diffTime < 300000L) {
            Logger2.warn(getLogTag(), "call initAuth too many and too frequently! " + callCount + " times in " + diffTime + "ms");
            return !DEBUG;
        } else if (diffTime >= 300000L) {
            callInitStats.setCallInitCount(0);
            callInitStats.setCallInitTime(System.currentTimeMillis());
        }
        return false;
    }

    /**
     * The Authorization header is built from the nonce just received, with a fresh timestamp and
     * signature for each request.
     */
    private void requestAuthData(String nonce, final boolean isRenewal) {
        Logger2.info(getLogTag(), "requestAuthData, isRenewal=" + isRenewal);
        HttpRequest2<AuthDTO> request = AuthRequests.getAuthRequest();
        request.addHeader("Authorization", buildAuthHeader(nonce));
        request.setRetryFlag(false).setMaxRetryCount(0);
        request.execute(new HttpCallback<AuthDTO>() {
            @Override
            public void onFailure(HttpCallback.HttpError httpError) {
                Logger2.info(getLogTag(), "requestAuthData onFailure: " + httpError + " isRenewal=" + isRenewal);
                int errorCode = 10102;
                String msg;
                if (httpError == null) {
                    msg = AuthErrorMessages.messageFor(10102);
                } else {
                    errorCode = httpError.errCode;
                    if (errorCode == 11 && httpError.bizCode != 0) {
                        errorCode = httpError.bizCode;
                        msg = AuthErrorMessages.messageOrDefault(errorCode, "Request Auth: " + httpError.errMsg);
                    } else {
                        msg = "Request Auth: " + httpError.errMsg;
                    }
                }
                if (isRenewal ? retryRenewal() : shouldRetryAuth()) {
                    notifyAuthRetrying(isRenewal, errorCode, msg);
                } else {
                    notifyAuthFailure(isRenewal, errorCode, msg);
                }
            }

            @Override
            public void onSuccess(AuthDTO authDTO, boolean isNewCreated) {
                Logger2.info(getLogTag(), "requestAuthData onSuccess, isRenewal=" + isRenewal);

                // authData is only replaced when the result is usable, so a failed renewal with
                // an unusable response keeps the previous token.
                AccessToken result = buildAuthData(authDTO);
                if (result != null) {
                    authData = result;
                    Logger2.info(getLogTag(), "onAuthSuccess authData=" + authData);

                    // 复位令牌获取重试
                    activeRetryHandler.reset();
                    // Ends the passive retry state so getters stop triggering startAuth.
                    pendingPassiveRetry = false;
                    // 停止令牌刷新重试
                    renewalRetryHandler.reset();
                    // 安排令牌刷新定时器
                    renewalTimer.scheduleRenewal(authData.expireTime, AccessToken.REFRESH_MARGIN_MS);
                    // isRenewal tells listeners whether this token came from a renewal or an
                    // initial round.
                    notifyAuthSuccess(isRenewal, authData);
                } else {
                    if (isRenewal ? retryRenewal() : shouldRetryAuth()) {
                        notifyAuthRetrying(isRenewal, 10102,
                            AuthErrorMessages.messageFor(10102));
                    } else {
                        notifyAuthFailure(isRenewal, 10102,
                            AuthErrorMessages.messageFor(10102));
                    }
                }
            }
        });
    }

    /**
     * Does not clear the pending flag; only a successful token does.
     */
    private void retryInitPassive() {
        if (pendingPassiveRetry) {
            Logger2.info(getLogTag(), "retryInitPassive");
            startAuth();
        }
    }

    /**
     * Returns null for a missing body, an empty token or a ttl no longer than the refresh margin.
     * Without the last check the renewal delay would be zero or negative and renewals would fire
     * immediately, one after another.
     */
    private AccessToken buildAuthData(AuthDTO authDTO) {
        AccessToken authData = null;
        if (authDTO != null && authDTO.data != null) {
            authData = new AccessToken();
            authData.token = AccessToken.LOG_ENABLED ? "w9dIIKq54HKGgFq/H8sHjmZRIdPh4eC4N2DHwKxkxLN0fREiM3frZ6PhMVNrP296Yqsx8DNyf+BGCVEqy56jb1VHkvpAw1gAwVzOOQxgqku=" : authDTO.data.access_token;
            authData.ttl = AccessToken.TRACE_ENABLED ? 10000L : authDTO.data.ttl;
            // elapsedRealtime is monotonic since boot, so wall-clock changes do not shift expiry;
            // the timer and isValid compare against the same clock.
            authData.expireTime = SystemClock.elapsedRealtime() + authData.ttl;
            if (TextUtils.isEmpty(authData.token)) {
                Logger2.warn(getLogTag(), "token is empty");
                authData = null;
            } else if (authData.ttl <= AccessToken.REFRESH_MARGIN_MS) {
                Logger2.warn(getLogTag(), "ttl is too short: " + authData.ttl);
                authData = null;
            }
        } else {
            Logger2.warn(getLogTag(), "authDTO or authDTO.data is null");
        }
        return authData;
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; the keys live in the file named by getPrefsName, so each
     * subclass keeps separate counts.
     */
    private static class CallInitStats extends PrefsStore {

        public CallInitStats(Context context, String prefsName) {
            super(context, prefsName, 0);
        }

        int getCallInitCount() {
            return getInt("call_init_count", 0);
        }

        long getCallInitTime() {
            return getLong("call_init_time", 0L);
        }

        void setCallInitCount(int value) {
            putInt("call_init_count", value);
        }

        void setCallInitTime(long value) {
            putLong("call_init_time", value);
        }
    }

    /**
     * Schedules itself on the shared thread pool; run passes the current retry count to doRetry.
     */
    private abstract static class RetryHandler implements Runnable {

        protected final String tag;

        private String retryName;

        private long retryInterval;

        private int retryCount;

        public RetryHandler(String tag, String name) {
            this.tag = tag;
            this.retryName = name;

            reset();
        }

        @Override
        public final void run() {
            doRetry(retryCount);
        }

        protected abstract void doRetry(int times);

        public boolean hasRetried() {
            return retryCount != 0;
        }

        /**
         * Cancels any run already scheduled for this handler before the counters are cleared.
         */
        public void reset() {
            ThreadPoolUtils.cancel(this);
            retryCount = 0;
            retryInterval = 1000L; // ms
        }

        /**
         * Delays grow as 1000, 2000, 4000 ms and so on with no upper bound; the return value is
         * always true.
         */
        public boolean scheduleRetry() {
            retryCount++;
            Logger2.info(tag, "retry " + retryName + " times=" + retryCount + " interval=" + retryInterval);
            ThreadPoolUtils.schedule(this, retryInterval);
            retryInterval *= 2L; // 下次重试将会延迟2倍时间
            return true;
        }

        /**
         * Uses a fixed delay and leaves the doubling interval untouched, so a later scheduleRetry
         * continues from the current interval.
         */
        public boolean scheduleRetryAfter(long delay) {
            retryCount++;
            Logger2.info(tag, "retry " + retryName + " times=" + retryCount + " interval=" + delay);
            ThreadPoolUtils.schedule(this, delay);
            return true;
        }
    }

    /**
     * Its retryCount only increases, so doRenewal receives the number of renewals ever scheduled,
     * not a per-failure count.
     */
    private abstract static class RenewalTimer implements Runnable {

        protected final String tag;

        private int retryCount;

        public RenewalTimer(String tag) {
            this.tag = tag;
        }

        @Override
        public final void run() {
            doRenewal(retryCount);
        }

        protected abstract void doRenewal(int times);

        void cancel() {
            ThreadPoolUtils.cancel(this);
        }

        void scheduleRenewal(long expireTime, long margin) {
            retryCount++;
            // Example: a token with ttl 3,600,000 ms waits 3,600,000 minus the margin; if that
            // moment has already passed, the delay is clamped to 0 and the renewal runs at once.
            long delay = expireTime - margin - SystemClock.elapsedRealtime();
            long limitedDelay = Math.max(delay, 0L);
            Logger2.info(tag, "start AutoRenewalTimer delay=" + limitedDelay);
            ThreadPoolUtils.schedule(this, limitedDelay);
        }
    }
}
