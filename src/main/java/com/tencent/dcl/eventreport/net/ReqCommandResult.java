/*
 * Builds a JSON POST that reports the outcome of a delivered command. prepareParam must run before
 * withData, since it copies the log path (ftag) and push id from the caller's map into fields that
 * withData writes into the body. Device id, user id, app version and rom are read from the
 * EventReportInfo singleton when the body is built, and extra and data are sent as empty strings.
 * withUrl targets the command-result path.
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
 * 下发指令执行结果上报
 */
public class ReqCommandResult<T> extends AbsReq implements IHttpReq {
    private final static String TAG = "REQ";
    public static final String DEVICE_ID = "device_id";
    public static final String USER_ID = "user_id";
    public static final String VERSION = "version";
    public static final String F_TAG = "ftag";// 日志路径
    public static final String PUSH_ID = "push_id";// 指令id
    public static final String EXTRA = "extra";// 补充其他需要的内容信息，上报时不填
    public static final String DATA = "data";// 补充其他需要的数据，上报时不填
    public static final String ROM = "rom";
    private static final String EMPTY = "";

    private JsonCallback<T> httpCallback;
    private String logPath;
    private String pushId;

    @Override
    public void prepareCallback(JsonCallback callback) {
        this.httpCallback = callback;
    }

    @Override
    public void prepareParam(Map<String, String> pararmMap) {
        // A key missing from the map leaves the field null, and JSONObject.put with a null value
        // removes the key, so the field is then absent from the body rather than sent as null.
        this.logPath = pararmMap.get(F_TAG);
        this.pushId = pararmMap.get(PUSH_ID);
    }

    @Override
    public JsonCallback<T> withCallback() {
        return this.httpCallback;
    }

    @Override
    public HttpParams withData() {
        HttpPostParams requestParams = new HttpPostParams(HttpPostParams.ContentType.JSON);

        JSONObject param = new JSONObject();
        try {
            param.put(DEVICE_ID, EventReportInfo.getInstance().getQimei());
            param.put(USER_ID, EventReportInfo.getInstance().getUserId());
            param.put(VERSION, EventReportInfo.getInstance().getAppVersion());
            param.put(F_TAG, this.logPath);
            param.put(PUSH_ID, pushId);
            param.put(ROM, EventReportInfo.getInstance().getRom());
            param.put(EXTRA, EMPTY);
            param.put(DATA, EMPTY);
        } catch (JSONException e) {
            if (LogUtils.isLoggable()) {
                e.printStackTrace();
                LogUtils.log(TAG, e.getMessage());
            }
        }
        requestParams.jsonContent(param.toString());
        return requestParams;
    }

    @Override
    public String withUrl() {
        return Urls.getUrl() + Urls.Url.COMMAND_RESULT;
    }
}
