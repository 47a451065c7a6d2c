/*
 * Connects QuicManager's callback events to one RequestTask. It times the request from
 * onRequestStart and reports connect, success and failure events with their durations to
 * SplashReporter2. It returns the response text the same way the plain HTTP path does: through the
 * task's BlockingItem, or straight to the listener.
 */
package com.tencent.ams.splash.http;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.http.quic.TadQuicCallback;
import com.tencent.ams.splash.report.SplashReporter2;

public class QuicCallbackAdapter implements TadQuicCallback {
    private static final String TAG = "TadHttpService";
    public final RequestTask task;
    /**
     * Set in onRequestStart; each duration reported later is measured from it.
     */
    public long startTime;

    public QuicCallbackAdapter(RequestTask task) {
        this.task = task;
    }

    @Override
    public void onConnectSuccess() {
        SLog.d(TAG, "quic - onConnectSuccess");
        SplashReporter2.getInstance().fillKeysAndValues(
                1884,
                new String[]{"duration"},
                new String[]{String.valueOf(System.currentTimeMillis() - startTime)}
        );
    }

    @Override
    public void onRequestSuccess(String response) {
        notifyResult(response);
        SLog.d(TAG, "quic - onRequestSuccess: " + response);
        SplashReporter2.getInstance().fillKeysAndValues(
                1885,
                new String[]{"duration"},
                new String[]{String.valueOf(System.currentTimeMillis() - startTime)}
        );
    }

    @Override
    public void onRequestStart() {
        SLog.d(TAG, "quic - onRequestStart");
        startTime = System.currentTimeMillis();
        SplashReporter2.getInstance().fillErrorCode(1883);
    }

    @Override
    public void onRequestFailed(int errorType, int errorCode) {
        SLog.d(TAG, "quic - onRequestFailed: errorType = "
                + errorType + ", errorCode = " + errorCode);
        // A failure is passed on as null, which notifyListener turns into onFailed.
        notifyResult(null);
        SplashReporter2.getInstance().fillKeysAndValues(
                1886,
                new String[]{"errortype", "custom", "duration"},
                new String[]{String.valueOf(errorType), String.valueOf(errorCode),
                        String.valueOf(System.currentTimeMillis() - startTime)}
        );
    }

    /**
     * Mirrors the result branch in RequestTask.run. realtimeCheck decides whether the sending
     * thread is waiting on the BlockingItem or the listener must be called from this callback's
     * thread.
     */
    public final void notifyResult(String responseText) {
        if (task.realtimeCheck) {
            // 有等请求结果，放回给等结果的线程
            LoadFailure.Response2 response2 = new LoadFailure.Response2();
            response2.response = responseText;
            task.blockingItem.put(response2);
        } else {
            // 直接通知listener响应
            LoadFailure.deliverResult(task.service, task.request, responseText);
        }
    }
}
