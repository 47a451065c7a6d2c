package com.tencent.ams.adcore.data;

import java.util.Map;

/**
 * A GET request of the ad core: url, parameters, user agent, timeout in milliseconds (15 s unless
 * set), the request id it belongs to, whether its parameters are to be encrypted and whether a
 * retry carries its attempt number ("rt").
 */
public class AdCoreHttpRequest {

    public static final int DEFAULT_TIMEOUT = 15000;

    private final String url;
    private Map<String, String> dataMap;
    private String ua;
    private int timeout = DEFAULT_TIMEOUT;
    private String reqId;
    private boolean needEncryptData;
    private boolean needRetryParam;

    public AdCoreHttpRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getDataMap() {
        return dataMap;
    }

    public void setDataMap(Map<String, String> dataMap) {
        this.dataMap = dataMap;
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public boolean isNeedEncryptData() {
        return needEncryptData;
    }

    public void setNeedEncryptData(boolean needEncryptData) {
        this.needEncryptData = needEncryptData;
    }

    public boolean isNeedRetryParam() {
        return needRetryParam;
    }

    public void setNeedRetryParam(boolean needRetryParam) {
        this.needRetryParam = needRetryParam;
    }
}
