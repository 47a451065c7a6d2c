/*
 * Builds a GET request that fetches the runtime reporting configuration. withData reads app id,
 * user id, qimei and app version from the EventReportInfo singleton and adds each as a query
 * parameter only when non-null. The keys here are appid, userid, qimei and version, not the
 * app_id, user_id and device_id keys of the command request. prepareParam does nothing, so the
 * query depends only on the singleton's state when withData runs, and withUrl appends the config
 * path to the base URL.
 */
package com.tencent.dcl.eventreport.net;

import com.tencent.dcl.eventreport.EventReportInfo;
import com.tencent.dcl.eventreport.net.base.AbsReq;
import com.tencent.dcl.eventreport.net.base.IHttpReq;
import com.tencent.dcl.eventreport.net.base.JsonCallback;
import com.tencent.dcl.library.net.HttpGetParams;
import com.tencent.dcl.library.net.HttpParams;

import java.util.Map;

/**
 * 获取运行时上报配置 request
 */
public class ReqRuntimeConfig<T> extends AbsReq implements IHttpReq {
    public static final String APP_ID = "appid";
    public static final String USER_ID = "userid";
    public static final String DEVICE_ID = "qimei";
    public static final String VERSION = "version";

    private JsonCallback<T> httpCallback;

    @Override
    public void prepareCallback(JsonCallback callback) {
        this.httpCallback = callback;
    }

    @Override
    public void prepareParam(Map<String, String> pararmMap) {

    }

    @Override
    public JsonCallback<T> withCallback() {
        return this.httpCallback;
    }

    @Override
    public HttpParams withData() {
        HttpParams requestParams = new HttpGetParams();
        if(EventReportInfo.getInstance().getDclAppId() != null) {
            requestParams.addQueryParams(APP_ID, EventReportInfo.getInstance().getDclAppId());
        }
        if(EventReportInfo.getInstance().getUserId() != null) {
            requestParams.addQueryParams(USER_ID, EventReportInfo.getInstance().getUserId());
        }
        if(EventReportInfo.getInstance().getQimei() != null) {
            requestParams.addQueryParams(DEVICE_ID, EventReportInfo.getInstance().getQimei());
        }
        if(EventReportInfo.getInstance().getAppVersion() != null) {
            requestParams.addQueryParams(VERSION, EventReportInfo.getInstance().getAppVersion());
        }
        // If every value is null, the request goes out with no query parameters.
        return requestParams;
    }

    @Override
    public String withUrl() {
        return Urls.getUrl() + Urls.Url.RUNTIME_EVENT_CONFIG;
    }
}
