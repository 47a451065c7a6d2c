/*
 * Builds a JSON POST asking whether a runtime event should be reported. prepareParam copies event
 * code, module, subModule and extendModule from the caller's map into fields. withData must run
 * after it and combines them with user id, version, app id and qimei from the EventReportInfo
 * singleton. The event code is added only when non-empty, and the three module names are packed in
 * that order into one array, skipping empty ones.
 */
package com.tencent.dcl.eventreport.net;

import android.text.TextUtils;

import com.tencent.dcl.eventreport.EventReportInfo;
import com.tencent.dcl.eventreport.net.base.AbsReq;
import com.tencent.dcl.eventreport.net.base.IHttpReq;
import com.tencent.dcl.eventreport.net.base.JsonCallback;
import com.tencent.dcl.eventreport.utils.LogUtils;
import com.tencent.dcl.library.net.HttpParams;
import com.tencent.dcl.library.net.HttpPostParams;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运行时上报状态 request
 *
 */
public class ReqRuntimeEventStatus<T> extends AbsReq implements IHttpReq {
    private final static String TAG = "REQ";
    public static final String USER_ID = "userid";
    public static final String APP_ID = "appid";
    public static final String DEVICE_ID = "qimei";
    public static final String EVENT_CODE = "event_code";
    public static final String EVENT_CODE_MODULE = "event_code_modules";
    public static final String MODULE = "module";
    public static final String SUB_MODULE = "subModule";
    public static final String EXTEND_MODULE = "extendModule";
    public static final String VERSION = "version";

    private JsonCallback<T> httpCallback;
    private String eventCode;
    private String module;
    private String subModule;
    private String extendModule;

    @Override
    public void prepareCallback(JsonCallback callback) {
        this.httpCallback = callback;
    }

    @Override
    public void prepareParam(Map<String, String> pararmMap) {
        this.eventCode = pararmMap.get(EVENT_CODE);
        this.module = pararmMap.get(MODULE);
        this.subModule = pararmMap.get(SUB_MODULE);
        this.extendModule = pararmMap.get(EXTEND_MODULE);
    }

    @Override
    public JsonCallback<T> withCallback() {
        return this.httpCallback;
    }

    @Override
    public HttpParams withData() {
        JSONObject param = new JSONObject();    //运行时事件上报状态查询内容
        try {
            // Singleton values are put without a null check; a null one drops its key from the
            // body, because JSONObject.put removes a key when given null.
            param.put(USER_ID, EventReportInfo.getInstance().getUserId());
            param.put(VERSION, EventReportInfo.getInstance().getAppVersion());
            param.put(APP_ID, EventReportInfo.getInstance().getDclAppId());
            param.put(DEVICE_ID, EventReportInfo.getInstance().getQimei());
            if(!TextUtils.isEmpty(eventCode))
                param.put(EVENT_CODE, eventCode);
            // Example: module "a", subModule "" and extendModule "c" give event_code_modules
            // ["a","c"]. The array is put even when all three are empty, giving [].
            JSONArray codeModules = new JSONArray();
            if(!TextUtils.isEmpty(module))
                codeModules.put(module);
            if(!TextUtils.isEmpty(subModule))
                codeModules.put(subModule);
            if(!TextUtils.isEmpty(extendModule))
                codeModules.put(extendModule);
            param.put(EVENT_CODE_MODULE, codeModules);

        } catch (JSONException e) {
            if (LogUtils.isLoggable()) {
                e.printStackTrace();
                LogUtils.log(TAG, e.getMessage());
            }
        }
        // The body is the object as built, even if a put above threw and left it partial.
        return new HttpPostParams(HttpPostParams.ContentType.JSON)
                .jsonContent(param.toString());
    }

    @Override
    public String withUrl() {
        return Urls.getUrl() + Urls.Url.RUNTIME_EVENT_STATUS;
    }
}
