/*
 * Builds a JSON POST that uploads the result of a runtime event report. prepareParam copies the
 * log file path and report id from the caller's map. withData, called afterwards, puts them with
 * the app id and app version from the EventReportInfo singleton, and msg is sent as an empty
 * string. withUrl targets the event-result path.
 */
package com.tencent.dcl.eventreport.net;

import com.tencent.dcl.eventreport.EventReportInfo;
import com.tencent.dcl.eventreport.net.base.AbsReq;
import com.tencent.dcl.eventreport.net.base.IHttpReq;
import com.tencent.dcl.eventreport.net.base.JsonCallback;
import com.tencent.dcl.eventreport.utils.LogUtils;
import com.tencent.dcl.library.net.HttpParams;
import com.tencent.dcl.library.net.HttpPostParams;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运行时上报结果 request
 *
 */
public class ReqRuntimeResult<T> extends AbsReq implements IHttpReq {
    private final static String TAG = "REQ";
    public static final String LOG_FILE = "log_file";
    public static final String REPORT_ID = "report_id";
    public static final String MSG = "msg";
    public static final String APP_ID = "app_id";
    public static final String VERSION = "version";
    private static final String EMPTY = "";

    private JsonCallback<T> httpCallback;
    private String logPath;
    private String reportId;

    @Override
    public void prepareCallback(JsonCallback callback) {
        this.httpCallback = callback;
    }

    @Override
    public void prepareParam(Map<String, String> pararmMap) {

        // The map keys log_file and report_id are the same names used in the JSON body, so a
        // caller's entry passes straight through. A missing key leaves the field null, which drops
        // it from the body.
        this.logPath = pararmMap.get(LOG_FILE);
        this.reportId = pararmMap.get(REPORT_ID);
    }

    @Override
    public JsonCallback<T> withCallback() {
        return this.httpCallback;
    }

    @Override
    public HttpParams withData() {

        JSONObject param = new JSONObject();
        try {
            param.put(APP_ID, EventReportInfo.getInstance().getDclAppId());
            param.put(LOG_FILE, this.logPath);
            param.put(MSG, EMPTY);
            param.put(REPORT_ID, this.reportId);
            param.put(VERSION, EventReportInfo.getInstance().getAppVersion());
        } catch (JSONException e) {
            if (LogUtils.isLoggable()) {
                e.printStackTrace();
                LogUtils.log(TAG, e.getMessage());
            }
        }
        // The content type is JSON, so the body is the serialized object.
        return new HttpPostParams(HttpPostParams.ContentType.JSON)
                .jsonContent(param.toString());
    }

    @Override
    public String withUrl() {
        return Urls.getUrl() + Urls.Url.RUNTIME_EVENT_RESULT;
    }
}
