package com.tencent.dcl.library.common.report;

import com.tencent.dcl.library.common.utils.HttpUtil;

import org.json.JSONObject;

/**
 * Sends the DCL component's reports to the report service.
 */
public final class ReportHelper {

    /** Base address of the report service (the one the event reporter talks to). */
    public static final String BASE_URL = "https://api.report-service.example";

    /** Path the start-up report is posted to. */
    public static final String STARTUP_PATH = "/startupReport";

    private ReportHelper() {
    }

    /**
     * Posts the start-up report (as JSON) and tells the callback the service's answer; an empty
     * report fails at once.
     */
    public static void startupUpload(JSONObject param, HttpUtil.Callback callback) {
        if (param == null || param.length() == 0) {
            if (callback != null) {
                callback.onFail(HttpUtil.CODE_DEFAULT, "empty startup report");
            }
            return;
        }
        HttpUtil.postJson(BASE_URL + STARTUP_PATH, param.toString(), callback);
    }
}
