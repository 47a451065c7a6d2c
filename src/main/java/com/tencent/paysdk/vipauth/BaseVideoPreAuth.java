/*
 * Turns the network result of a video pre-authorization request into AuthCallback events and
 * timing reports, with no payment listener involved. start opens a ReportUtil timing sequence and
 * saves the callback, after which a subclass sends the request with this object as
 * NetworkCallback. onSuccess parses the body on the calling thread and stores it in resultHolder
 * before posting the dispatch through ThreadUtil2, where isPayState picks between onAuthSuccess
 * and onNeedPay.
 */
package com.tencent.paysdk.vipauth;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.tencent.paysdk.api.ApiProvider;
import com.tencent.paysdk.network.NetworkCallback;
import com.tencent.paysdk.report.ReportUtil;
import com.tencent.paysdk.util.JsonUtil;
import com.tencent.paysdk.util.ThreadUtil2;
import com.tencent.paysdk.vipauth.requestdata.BaseRequestData;
import com.tencent.paysdk.vipauth.responsedata.VideoPreAuthResponse;

import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class BaseVideoPreAuth implements NetworkCallback {

    public int startTime;
    public final ResultHolder<BaseRequestData, VideoPreAuthResponse> resultHolder = new ResultHolder<>();
    public AuthCallback<BaseRequestData, VideoPreAuthResponse> callback;
    @NonNull
    public ApiProvider context;
    public String sessionId;

    public BaseVideoPreAuth(@NonNull ApiProvider context) {
        this.context = context;
    }

    public void start(AuthCallback<BaseRequestData, VideoPreAuthResponse> callback) {
        this.startTime = ReportUtil.generateSequence();
        ReportUtil.markStart(startTime);
        this.callback = callback;
    }

    @Override
    public void onFailed(int code) {
        ThreadUtil2.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAuthFailed(resultHolder);
                    long time = ReportUtil.getCost(startTime);
                    // Transport failure and an empty body both report code 510001 here; a body
                    // that fails to parse is also routed into this method.
                    ReportUtil.report(buildReportParams(510001, time));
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
        // Parsing runs on the network callback's thread, before the post, so resultHolder already
        // holds the response, or null, when the posted task runs.
        final VideoPreAuthResponse parsed = JsonUtil.fromJson(body, VideoPreAuthResponse.class);
        resultHolder.setResponse(parsed);
        ThreadUtil2.post(new Runnable() {
            @Override
            public void run() {
                if (parsed == null) {
                    // An unparseable body goes to onFailed, which posts a second task and reports
                    // 510001 without the body.
                    onFailed(code);
                } else if (parsed.isPayState()) {
                    if (callback != null) {
                        callback.onAuthSuccess(resultHolder);
                        long time = ReportUtil.getCost(startTime);
                        Map<String, Object> map = buildReportParams(0, time);
                        map.put("data", body);
                        ReportUtil.report(map);
                    }
                } else {
                    if (callback != null) {
                        callback.onNeedPay(resultHolder);
                        long time = ReportUtil.getCost(startTime);
                        Map<String, Object> map;
                        // The need-pay report uses 510002 when the merge info or its pay view URL
                        // is missing, for example a response with no PlayerPayViewMergeInfoBean,
                        // and 0 when a URL is present.
                        if (parsed.getPlayerPayViewMergeInfoBean() == null || TextUtils.isEmpty(parsed.getPlayerPayViewMergeInfoBean().getPlayerPayviewUrl())) {
                            map = buildReportParams(510002, time);
                        } else {
                            map = buildReportParams(0, time);
                        }
                        map.put("data", body);
                        ReportUtil.report(map);
                    }
                }
            }
        });
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public abstract Map<String, Object> buildReportParams(int code, long time);
}
