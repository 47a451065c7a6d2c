/*
 * Gets the user logged in before room entry and reports the outcome to a LoginPolicyCallback.
 * enterRoom either reports success at once, waits on the engine's login listener while a login is
 * in progress, or has loginFirst post a login task through HandlerUtils. RequestTask calls the
 * login service with the engine's login request, and its callback goes to requestSuccessHandle or
 * requestFailHandle. requestFailHandle either reposts a task for another attempt or reports final
 * failure. Error code 1007 switches the retry to updateTask. release removes the listener and any
 * pending posts of both tasks.
 */
package com.tencent.ilive.audiencepages.room.pagelogic.controller.policy;

import com.tencent.falco.base.libapi.hostproxy.PacketListener;
import com.tencent.falco.base.libapi.hostproxy.ProxyHost;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginState;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.livesdk.accountengine.LoginCallback;
import com.tencent.livesdk.accountengine.LoginListener;
import com.tencent.livesdk.accountengine.UserEngine;

/**
 * 登陆校验策略
 */
public class LoginPolicy {
    public UserEngine userEngine;
    public LoginPolicyCallback callback;
    public RequestTask requestTask;
    /**
     * Built with requestTask as its successCallback, so the two tasks share one engine but keep
     * separate retry counters.
     */
    public RequestTask updateTask;
    public LogInterface logger;

    public LoginPolicy(UserEngine accountEngine, LoginPolicyCallback callback) {
        if (accountEngine == null) {
            throw new IllegalArgumentException("UserEngine is null");
        }
        this.userEngine = accountEngine;
        this.callback = callback;
        this.requestTask = new RequestTask(accountEngine);
        this.updateTask = new UpdateAccountTask(accountEngine, requestTask);
        // May be null; writeDebugLog and writeInfoLog skip logging in that case.
        this.logger = accountEngine.getService(LogInterface.class);
    }

    public void enterRoom(boolean autoLogin) {
        if (userEngine == null) {
            return;
        }
        // With autoLogin the engine state is not checked and a login task is always posted.
        if (autoLogin) {
            loginFirst();
            return;
        }

        if (userEngine.isLoginSuccess()) {
            writeInfoLog("doEnterRoom -- is loginSuccess --enterroom");
            requestSuccessHandle(null);
        } else if (userEngine.isLoginBusy()) {
            writeInfoLog("doEnterRoom -- is busy --wait login complete");
            // Success or failure then arrives through loginCallback; the listener stays registered
            // until release removes it.
            userEngine.addLoginListener(loginCallback);
            return;
        } else {
            loginFirst();
        }
    }

    public final void loginFirst(){
        writeInfoLog("doEnterRoom -- no login --login first");
        RequestTask task;
        // With a login request available, the plain login task runs; without one, the
        // account-update task runs instead.
        if (userEngine.getLoginRequest() != null) {
            task = requestTask;
        } else {
            task = updateTask;
        }
        // Clearing the counter gives each new attempt the full retry budget of requestTask.run.
        task.reset();
        HandlerUtils.post(task);
    }

    public final void writeDebugLog(String log) {
        if (logger == null) {
            return;
        }
        logger.d("LoginPolicy", log);
    }

    public final void writeInfoLog(String log){
        if (logger == null) {
            return;
        }
        logger.i("LoginPolicy", log);
    }

    /**
     * Relies on the constructor's non-null userEngine; removing pending posts keeps queued tasks
     * from running after release.
     */
    public void release() {
        writeDebugLog("LoginPolicy -- release");
        userEngine.removeLoginListener(loginCallback);
        HandlerUtils.removeCallbacks(requestTask);
        HandlerUtils.removeCallbacks(updateTask);
    }

    public LoginListener loginCallback = new LoginListener(){

        @Override
        public void onLoginSuccess() {
            requestSuccessHandle(null);
        }

        @Override
        public void onLoginFail(int errCode, String errMsg) {
            writeDebugLog("doEnterRoom -login busy -to-  login onFail-errCode=" + errCode + " errMsg=" + errMsg);
            // Here needRetryHandle is always true, so onRetry fires before the chosen task is
            // posted again.
            RequestTask task = errCode == 1007 ? updateTask : requestTask;
            requestFailHandle(task, true, errCode, errMsg);
        }
    };

    public class RequestTask implements Runnable {
        public UserEngine engine;
        /**
         * Read in run and updated in the login callbacks.
         */
        public volatile int retryCount;

        public RequestTask(UserEngine engine) {
            this.retryCount = 0;
            this.engine = engine;
        }

        @Override
        public void run() {
            writeDebugLog("RequestTask run");
            if (engine.getLoginService() == null) {
                return;
            }
            // Once the counter passes 3 the task does nothing, so no login request is sent.
            if (retryCount > 3) {
                return;
            }

            engine.getLoginService().login(engine.getLoginRequest(), new LoginCallback() {
                @Override
                public void onSuccess(LoginState loginState) {
                    requestSuccessHandle(null);
                    retryCount = 0;
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    RequestTask task = errorCode == 1007 ? updateTask : requestTask;
                    // Trace: failures at counts 0, 1 and 2 repost a task, and only the first also
                    // calls onRetry; at count 3 the task is null, so onLoginFail is reported. The
                    // counter is raised only after the handler call.
                    requestFailHandle(retryCount >= 3 ? null : task, retryCount == 0, errorCode, msg);
                    retryCount++;
                }
            });

        }

        public void reset() {
            retryCount = 0;
        }
    }

    public class UpdateAccountTask extends RequestTask {
        public ProxyHost hostService;
        public Runnable successCallback;

        public UpdateAccountTask(UserEngine engine, Runnable successCallback) {
            super(engine);
            this.successCallback = successCallback;
            // Left null when engine is null; run then only logs and returns.
            hostService = engine != null ? engine.getService(ProxyHost.class) : null;
        }

        @Override
        public void run() {
            writeDebugLog("UpdateAccountTask run");
            if (hostService == null || hostService.getPacketProxy() == null) {
                writeInfoLog("UpdateAccountTask fail host interface null");
                return;
            }
            hostService.getPacketProxy().addListener(new PacketListener() {
            });
        }
    }

    /**
     * Synchronized with requestFailHandle so outcomes are handled one at a time; with a null
     * runnable the callback is told directly, otherwise the runnable is posted instead.
     */
    public final synchronized void requestSuccessHandle(Runnable postExcutor) {
        writeInfoLog("requestSuccessHandle");
        if (callback == null) {
            return;
        }

        if (postExcutor != null) {
            HandlerUtils.post(postExcutor);
        } else {
            callback.onLoginSuccess();
        }
    }

    /**
     * When callback is null nothing happens, not even onRetry; a non-null runnable means another
     * attempt, and null means the failure is final.
     */
    public final synchronized void requestFailHandle(Runnable postExcutor, boolean needRetryHandle, int errorCode, String msg) {
        writeInfoLog("requestFailHandle + errorCode " + errorCode + " msg " + msg + " needRetryHandle : " + needRetryHandle);
        if (callback == null) {
            return;
        }

        if (needRetryHandle) {
            callback.onRetry();
        }

        if (postExcutor != null) {
            HandlerUtils.post(postExcutor);
        } else {
            callback.onLoginFail(errorCode, msg);
        }
    }
}
