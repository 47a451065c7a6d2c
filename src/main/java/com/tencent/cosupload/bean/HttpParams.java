package com.tencent.cosupload.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What one upload-service request carries besides its address: query parameters, custom headers,
 * the name of the file it concerns and the connect timeout.
 */
public class HttpParams {

    private static final int DEFAULT_TIMEOUT_MS = 15000;

    private final Map<String, String> queryParams = new LinkedHashMap<>();
    private final Map<String, String> headerParams = new LinkedHashMap<>();
    private String fileName;
    private int timeout = DEFAULT_TIMEOUT_MS;

    public void addQueryParams(String key, String value) {
        queryParams.put(key, value);
    }

    public void addHeaderParams(String key, String value) {
        headerParams.put(key, value);
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public Map<String, String> getCustomHeaderParams() {
        return headerParams;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public int getTimeout() {
        return timeout;
    }
}
