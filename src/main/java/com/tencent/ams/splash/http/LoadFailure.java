/*
 * Runs splash ad HTTP requests. sendRequest checks a RequestState, reads timeout and retry limits
 * from SplashConfig, tells the listener the request has started, and hands a RequestTask to the
 * immediate thread pool. When the realtime timeout check is on, the calling thread then blocks on
 * a BlockingItem that RequestTask or QuicCallbackAdapter fills, and it delivers the result itself.
 * Otherwise the worker thread delivers the result through deliverResult. notifyListener turns a
 * non-null response into onReceived and a null one into onFailed, so failure paths report null.
 */
package com.tencent.ams.splash.http;

import android.text.TextUtils;

import com.tencent.ams.adcore.common.utils.BlockingItem;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.splash.service.SplashConfig;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/** 负责http请求. */
public class LoadFailure {
    private static final String TAG = "TadHttpService";
    public static final LoadFailure INSTANCE = new LoadFailure();
    public ExecutorService executor;

    public LoadFailure() {
    }

    /** 把请求结果交给listener. */
    public static void deliverResult(LoadFailure service, RequestState request, String response) {
        // Called by RequestTask and QuicCallbackAdapter when no thread is waiting on the
        // BlockingItem, so the listener runs on their thread.
        service.notifyListener(request, response);
    }

    public static synchronized LoadFailure getInstance() {
        return INSTANCE;
    }

    /** 发送http请求任务. */
    public void sendRequest(RequestState request) {
        // A null request, a null HttpRequest2, or a missing body or URL returns before
        // notifyStart, so the listener gets no callback at all.
        if (request == null) {
            return;
        }
        ensureExecutor();
        // Created for each call and shared only with this call's task, so the waiting thread sees
        // only its own result.
        BlockingItem<Response2> responseBlockingItem = new BlockingItem<>();
        boolean enableTimeoutCheck =
                SplashConfig.getInstance().isEnableSplashRealtimeRequestTimeoutCheck();
        SLog.i(TAG, "request start, total timeout: " + request.getTimestamp()
                + "ms, enableRealtimeTimeoutCheck:" + enableTimeoutCheck);
        HttpRequest2 httpRequest = request.getRequest();
        if (httpRequest == null) {
            SLog.w(TAG, "addRequestTask, splashRequest == null");
            return;
        }
        String url = httpRequest.getUrl();
        JSONObject jsonObj = httpRequest.getBody();
        if (jsonObj == null || TextUtils.isEmpty(url)) {
            SLog.w(TAG, "addRequestTask, jsonObj == null || TextUtils.isEmpty(url)");
            return;
        }
        String jsonBody = jsonObj.toString();
        // isEnabled selects the cpm settings over the preload ones, for both the timeout and the
        // retry count.
        int timeout = getTimeoutMillis(request.isEnabled());
        notifyStart(request.getListener());
        int maxRetryTimes = getMaxRetryTimes(request.isEnabled());
        long startTime = System.currentTimeMillis();
        RequestTask requestTask = new RequestTask(this, timeout, maxRetryTimes, url,
                jsonBody, request, enableTimeoutCheck, responseBlockingItem);
        try {
            // If submitting throws, the listener is told of failure at once and nothing waits on
            // the BlockingItem.
            WorkThreadManager.getInstance().getImmediateThreadPool().execute(requestTask);
        } catch (Throwable e) {
            SLog.e(TAG, "addRequestTask error, ", e);
            notifyListener(request, null);
            return;
        }
        // With the check off, sendRequest returns right after submitting, and the task reports the
        // result itself.
        if (enableTimeoutCheck) {
            try {
                Response2 response;
                // getTimestamp is the total wait in milliseconds. For example, 800 waits at most
                // 800 ms, and a null from tryTake is reported as a timeout failure.
                if (request.getTimestamp() > 0) {
                    // timestamp之前没有等到结果，直接返回超时
                    response = responseBlockingItem.tryTake(request.getTimestamp());
                } else {
                    // 不大于0时不限时，一直等结果
                    response = responseBlockingItem.take();
                }
                if (response != null) {
                    notifyListener(request, response.response);
                    SLog.i(TAG, "request finish, cost: "
                            + (System.currentTimeMillis() - startTime) + "ms");
                } else {
                    notifyListener(request, null);
                    SLog.w(TAG, "request timeout, cost: "
                            + (System.currentTimeMillis() - startTime) + "ms");
                }
            } catch (InterruptedException e) {
                // An interrupted wait is reported to the listener as a failure.
                notifyListener(request, null);
                SLog.w(TAG, "responseBlockingItem error, cost: "
                        + (System.currentTimeMillis() - startTime) + "ms", e);
            }
        }
    }

    /** 在后台线程池执行任务. */
    public void execute2(Runnable command) {
        ensureExecutor();
        executor.execute(command);
    }

    /**
     * 回调响应数据.
     * @param request request
     * @param response response
     */
    public final void notifyListener(RequestState request, String response) {
        if (request == null) {
            return;
        }
        TadHttpListener listener = request.getListener();
        if (listener == null) {
            return;
        }
        if (response != null) {
            listener.onReceived(response, request.getRequestType());
        } else {
            listener.onFailed(request.getRequestType());
        }
    }

    /**
     * 通知请求开始.
     * @param listener listener
     */
    public final void notifyStart(TadHttpListener listener) {
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * 获取重试次数.
     * @param isCpm 是否是cpm
     * @return 重试次数
     */
    public final int getMaxRetryTimes(boolean isCpm) {
        // Only the plain HTTP path in RequestTask passes this count on, to postHttpJson.
        return isCpm ? SplashConfig.getInstance().getSplashCpmMaxRetryTimes()
                : SplashConfig.getInstance().getSplashPreloadMaxRetryTimes();
    }

    /**
     * 获得超时时间.
     *
     * @param isCpm 是否是请求cpm广告
     * @return 超时时间，单位：毫秒
     */
    public final int getTimeoutMillis(boolean isCpm) {
        // A positive getSplashTimeout value is returned as it is. Otherwise the cpm or preload
        // value is read as seconds and scaled: 1.5 becomes 1500 ms, and any fraction of a
        // millisecond is dropped by the int cast.
        double timeout = 0;
        if (isCpm) {
            int timeoutBySecond = SplashConfig.getInstance().getSplashTimeout();
            if (timeoutBySecond > 0) {
                return timeoutBySecond;
            }
            timeout = SplashConfig.getInstance().getSplashCpmTimeout();
        } else {
            timeout = SplashConfig.getInstance().getSplashPreloadTimeout();
        }
        return (int) (timeout * 1000);
    }

    public final void ensureExecutor() {
        // Reacquires the background pool when none is held yet or when the held one has fully
        // terminated.
        if (executor == null || executor.isTerminated()) {
            executor = WorkThreadManager.getInstance().getBackgroundThreadPool();
        }
    }

    // 用来传递处理http请求结果
    public static class Response2 {
        /**
         * A null value here means the request failed. notifyListener turns it into onFailed.
         */
        public String response;
    }
}
