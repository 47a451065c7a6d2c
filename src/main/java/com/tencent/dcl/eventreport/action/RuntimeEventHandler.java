/*
 * Decides whether a runtime event may be reported and, if so, uploads its log files.
 * obtainRuntimeEventConfig fetches the allowed event codes and stores them as a JSON list in
 * EventConfigCache under EVENT_CONFIG_KEY. reportRuntimeEvent checks a code against that cached
 * list and then asks the server for permission. On approval it uploads the files returned by
 * onReportAllowed through ActionResultHandler with a null insType. A config fetch must have
 * succeeded, and the cache must be initialised, before any event can pass the local check.
 */
package com.tencent.dcl.eventreport.action;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.dcl.eventreport.cache.EventConfigCache;
import com.tencent.dcl.eventreport.net.ReqRuntimeConfig;
import com.tencent.dcl.eventreport.net.ReqRuntimeEventStatus;
import com.tencent.dcl.eventreport.net.base.HttpReq;
import com.tencent.dcl.eventreport.net.base.IHttpReq;
import com.tencent.dcl.eventreport.net.base.JsonCallback;
import com.tencent.dcl.eventreport.net.resp.BaseResponse;
import com.tencent.dcl.eventreport.net.resp.EventConfig;
import com.tencent.dcl.eventreport.net.resp.EventStatus;
import com.tencent.dcl.eventreport.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RuntimeEventHandler {
    private static final String TAG = "RUNTIME_EVENT";

    public static final String EVENT_CONFIG_KEY = "event_report_allowed";

    private Gson gson = new Gson();

    private ActionResultHandler actionResultHandler = new ActionResultHandler();

    private HttpReq httpReq = new HttpReq();

    private IHttpReq reqRuntimeConfig = new ReqRuntimeConfig<>();
    private IHttpReq reqRuntimeStatus = new ReqRuntimeEventStatus<>();

    /**
     * Shared across reports: each call overwrites the four keys, and the module values may be
     * null.
     */
    private Map<String, String> runtimeStatusParamMap = new HashMap<>();

    public interface EventReportStatusCallback {
        void onReportDisallowed();
        List<String> onReportAllowed();
        void onReportFinished();
    }

    /**
     * Returns false when nothing is cached or the JSON parses to null; otherwise an exact match
     * decides, so a cached ["E1","E2"] allows "E2" but not "e2".
     */
    private boolean isEventAllowedToReport(String eventCode) {
        String jsonStr = EventConfigCache.getInstance().getString(EVENT_CONFIG_KEY, "");

        if (TextUtils.isEmpty(jsonStr)) {
            return false;
        }

        Type listType = new TypeToken<List<String>>() {
        }.getType();

        List<String> eventCodeList = gson.fromJson(jsonStr, listType);

        if (eventCodeList == null) {
            return false;
        }

        return eventCodeList.contains(eventCode);
    }

    /**
     * Starts one upload per file, all with the server's reportID, so onReportFinished can fire
     * once for each file whose result report succeeds rather than once per event; a null list
     * uploads nothing and never calls it.
     */
    private void reportEventLog(final EventStatus eventStatus, final List<String> logFileList, final EventReportStatusCallback reportStatusCallback) {
        if (logFileList == null) {
            return;
        }

        for (int i = 0; i < logFileList.size(); i++) {
            actionResultHandler.uploadFile(null,
                    logFileList.get(i),
                    eventStatus.reportID,
                    new ActionResultHandler.UploadStatusCallback() {
                        @Override
                        public void uploadFinished() {
                            reportStatusCallback.onReportFinished();
                        }
                    });
        }
    }

    public void obtainRuntimeEventConfig() {
        // The response's codeList becomes the allowed list; a null data field leaves the cache
        // untouched.
        reqRuntimeConfig.prepareCallback(new JsonCallback<BaseResponse<EventConfig>>() {

            @Override
            public void onError(int code, String msg) {
                LogUtils.log(TAG, "get runtime event config failed:" + code + msg);
            }

            @Override
            public void onSuccess(BaseResponse<EventConfig> resp) {
                if (resp == null) {
                    LogUtils.log(TAG, "resp from server is null");
                    return;
                }

                EventConfig eventConfig = resp.data;
                if (eventConfig == null) {
                    return;
                }

                LogUtils.log(TAG, "get runtime event config succeed");

                // An empty list from the server clears the cached config, which makes every later
                // local check fail.
                if (eventConfig.codeList.isEmpty()) {
                    // receive empty list from server, don't store
                    EventConfigCache.getInstance().remove(EVENT_CONFIG_KEY);
                    LogUtils.log(TAG, "runtime event config is empty from server");
                    return;
                }

                String jsonStr = gson.toJson(eventConfig.codeList);

                EventConfigCache.getInstance().remove(EVENT_CONFIG_KEY);
                EventConfigCache.getInstance().put(EVENT_CONFIG_KEY, jsonStr);

                LogUtils.log(TAG, "runtime event config:" + jsonStr);
            }
        });

        httpReq.withHttpReq(reqRuntimeConfig)
                .execute();
    }

    public void reportRuntimeEvent(String eventCode, String module, String subModule, String extendModule,
                                   final EventReportStatusCallback reportStatusCallback) {
        // Without an event code or a callback nothing happens and no callback fires.
        if (TextUtils.isEmpty(eventCode) || reportStatusCallback == null) {
            return;
        }

        // The local check runs first, so disallowed codes never reach the server.
        if (!isEventAllowedToReport(eventCode)) {
            reportStatusCallback.onReportDisallowed();
            return;
        }

        runtimeStatusParamMap.put("event_code", eventCode);
        runtimeStatusParamMap.put("module", module);
        runtimeStatusParamMap.put("subModule", subModule);
        runtimeStatusParamMap.put("extendModule", extendModule);

        reqRuntimeStatus.prepareParam(runtimeStatusParamMap);
        reqRuntimeStatus.prepareCallback(new JsonCallback<BaseResponse<EventStatus>>() {
            @Override
            public void onError(int code, String msg) {
                // A request error is handled the same way as the server refusing the event.
                reportStatusCallback.onReportDisallowed();
                LogUtils.log(TAG, "Event report error:" + code + ";" + msg);
            }

            @Override
            public void onSuccess(BaseResponse<EventStatus> resp) {
                // A null response or missing data ends the flow without calling any method of
                // reportStatusCallback.
                if (resp == null) {
                    LogUtils.log(TAG, "resp from server is null");
                    return;
                }

                EventStatus eventStatus = resp.data;
                if (eventStatus == null) {
                    return;
                }

                if (!eventStatus.isReport) {
                    reportStatusCallback.onReportDisallowed();
                    return;
                }

                LogUtils.log(TAG, "Event allowed reportId:" + eventStatus.reportID);
                // The caller supplies the files only after approval; returning null skips the
                // upload.
                List<String> logFileList = reportStatusCallback.onReportAllowed();
                reportEventLog(eventStatus, logFileList, reportStatusCallback);
            }
        });

        httpReq.withHttpReq(reqRuntimeStatus)
                .execute();
    }
}
