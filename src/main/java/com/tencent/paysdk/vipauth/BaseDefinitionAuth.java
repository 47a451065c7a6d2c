/*
 * Turns the network result of a definition authorization request into AuthCallback events and
 * timing reports. A subclass's start calls this start to save the callback and open a ReportUtil
 * timing sequence, then sends the request with this object as its NetworkCallback. onSuccess or
 * onFailed then post work through ThreadUtil2 that parses the body into resultHolder, picks the
 * callback event by payInfoStatus, and reports cost plus subclass-built parameters.
 */
package com.tencent.paysdk.vipauth;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.tencent.paysdk.api.ApiProvider;
import com.tencent.paysdk.api.PayListener;
import com.tencent.paysdk.network.NetworkCallback;
import com.tencent.paysdk.report.ReportUtil;
import com.tencent.paysdk.util.JsonUtil;
import com.tencent.paysdk.util.ListenerUtil;
import com.tencent.paysdk.util.ThreadUtil2;
import com.tencent.paysdk.vipauth.requestdata.DefinitionAuthRequestData;
import com.tencent.paysdk.vipauth.responsedata.DefinitionAuthResponse;

import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class BaseDefinitionAuth implements NetworkCallback {

    /**
     * Sequence id from ReportUtil.generateSequence, set in start; getCost uses it to measure
     * elapsed time for every report, so start must run before any network callback.
     */
    public int startTime;
    /**
     * Shared by both directions: the subclass stores the request in it, onSuccess stores the
     * parsed response, and the same holder is handed to each callback event.
     */
    public final ResultHolder<DefinitionAuthRequestData, DefinitionAuthResponse> resultHolder = new ResultHolder<>();
    public AuthCallback<DefinitionAuthRequestData, DefinitionAuthResponse> callback;

    public ApiProvider context;
    public String sessionId;

    public BaseDefinitionAuth(@NonNull ApiProvider context) {
        this.context = context;
    }

    public void start(String definitionKey, AuthCallback<DefinitionAuthRequestData, DefinitionAuthResponse> callback) {
        this.callback = callback;
        this.startTime = ReportUtil.generateSequence();
        ReportUtil.markStart(startTime);
    }

    @Override
    public void onFailed(int code) {
        // Transport failures report code 510003, unlike the empty-body case in onSuccess, which
        // reports 510001; with no callback set nothing is reported.
        ThreadUtil2.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAuthFailed(resultHolder);
                    long time = ReportUtil.getCost(startTime);
                    ReportUtil.report(buildReportParams(510003, time));
                }
            }
        });
    }

    @Override
    public void onSuccess(final int code, final String body) {
        if (TextUtils.isEmpty(body)) {
            ThreadUtil2.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onAuthFailed(resultHolder);
                        long time = ReportUtil.getCost(startTime);
                        Map<String, Object> map = buildReportParams(510001, time);
                        ReportUtil.report(map);
                    }
                }
            });
            return;
        }
        ThreadUtil2.post(new Runnable() {
            @Override
            public void run() {
                final DefinitionAuthResponse response = JsonUtil.fromJson(body, DefinitionAuthResponse.class);
                resultHolder.setResponse(response);
                // Any payInfoStatus other than 1 or 2 fires no callback event, yet the report
                // below still goes out with code 0 and the raw body.
                if (response.getPayInfoStatus() == 1) {
                    if (callback != null) {
                        callback.onAuthSuccess(resultHolder);
                    }
                } else if (response.getPayInfoStatus() == 2) {
                    if (callback != null) {
                        callback.onNeedPay(resultHolder);
                        // Listening starts only after onNeedPay, so a later successful payment can
                        // turn the same resultHolder into an onAuthSuccess through payListener.
                        ListenerUtil.registerPayListener(payListener);
                    }
                }
                long time = ReportUtil.getCost(startTime);
                Map<String, Object> map = buildReportParams(0, time);
                map.put("data", body);
                ReportUtil.report(map);
            }
        });

    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public abstract Map<String, Object> buildReportParams(int code, long time);

    // Reports success once payment completes, then stops listening.
    public PayListener payListener = new PayListener() {

        @Override
        public void onPayResult(int code, String message, String info, String extra, String reserved) {
            // Non-zero payment codes are ignored and leave the listener registered, so a retried
            // payment can still complete authorization.
            if (callback != null && code == 0) {
                callback.onAuthSuccess(resultHolder);
                ListenerUtil.unregisterPayListener(payListener);
            }
        }
    };
}
